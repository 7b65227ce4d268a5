/*
 * Key listener for the help page dialog that closes the dialog when key code 23 arrives. It
 * returns true for every key, so each key event counts as consumed and none reaches the dialog's
 * default handling.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class VideoEditorLiteActivityDialogHelpPageClosure implements DialogInterface.OnKeyListener {
	final VideoEditorLiteActivity.DialogHelpPage dialogHelpPage;
	   VideoEditorLiteActivityDialogHelpPageClosure(VideoEditorLiteActivity.DialogHelpPage page) {
		dialogHelpPage = page;
	}
    @Override
	public boolean onKey(DialogInterface dialog, int keycode, KeyEvent keyevent) {
		if(keycode == 23) {
		dialog.dismiss();
		}
		return true;
	}
} // class VideoEditorLiteActivityDialogHelpPageClosure
