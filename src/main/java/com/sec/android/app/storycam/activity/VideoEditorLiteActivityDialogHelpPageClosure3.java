/*
 * View click listener that closes the help page by fetching its dialog through getDialog() at
 * click time. This requires the page to still hold a dialog when the click arrives.
 */
package com.sec.android.app.storycam.activity;

import android.view.View;

class VideoEditorLiteActivityDialogHelpPageClosure3 implements View.OnClickListener {
	final VideoEditorLiteActivity.DialogHelpPage dialogHelpPage;
	
	VideoEditorLiteActivityDialogHelpPageClosure3(VideoEditorLiteActivity.DialogHelpPage page) {
		dialogHelpPage = page;
	}
    @Override
	public void onClick(View arg0) {
		dialogHelpPage.getDialog().dismiss();
	}
    
} // class VideoEditorLiteActivityDialogHelpPageClosure3
