/*
 * Handles a click on the unsupported-contents dialog by only dismissing it. It changes no state
 * and does not read the stored dialog reference.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

class VideoEditorLiteActivityUnsupportedContentsDialogClosure implements DialogInterface.OnClickListener {
	
	final VideoEditorLiteActivity.UnsupportedContentsDialog unsupportedContentsDialog;
	
    VideoEditorLiteActivityUnsupportedContentsDialogClosure(VideoEditorLiteActivity.UnsupportedContentsDialog dialog) {
        unsupportedContentsDialog = dialog;
    }
    
    @Override
	public void onClick(DialogInterface dialog, int id) {
    	dialog.dismiss();
	}
    
} // class VideoEditorLiteActivityUnsupportedContentsDialogClosure
