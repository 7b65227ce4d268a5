/*
 * Handles a click on the remove-clips dialog by only dismissing it, so this choice removes no
 * clip. The stored dialog reference is not read.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

class VideoEditorLiteActivityDialogRemoveClipsClosure implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.DialogRemoveClips dialogRemoveClips;
	
    VideoEditorLiteActivityDialogRemoveClipsClosure(VideoEditorLiteActivity.DialogRemoveClips clips) {
        dialogRemoveClips = clips;
    }

    @Override
	public void onClick(DialogInterface dialog, int arg1) {
    	dialog.dismiss();
	}
    
} // class VideoEditorLiteActivityDialogRemoveClipsClosure
