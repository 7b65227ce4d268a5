/*
 * View click listener that closes the Dialog captured at construction, rather than asking the help
 * page for its dialog. The page reference itself is not read.
 */
package com.sec.android.app.storycam.activity;

import android.app.Dialog;
import android.view.View;

class VideoEditorLiteActivityDialogHelpPageClosure2 implements View.OnClickListener {
	final VideoEditorLiteActivity.DialogHelpPage dialogHelpPage;
	private final Dialog dialog;
	
	VideoEditorLiteActivityDialogHelpPageClosure2(VideoEditorLiteActivity.DialogHelpPage page,
			Dialog dialog) {
		dialogHelpPage = page;
		this.dialog = dialog;
	}
    @Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
    
} // class VideoEditorLiteActivityDialogHelpPageClosure2
