/*
 * Handles a click on the input-limit dialog by only dismissing it. No state is reset, and the
 * stored dialog reference is not read.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

class VideoEditorLiteActivityDialogInputMaxLimitClosure implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.DialogInputMaxLimit dialogInputMaxLimit;

    VideoEditorLiteActivityDialogInputMaxLimitClosure(VideoEditorLiteActivity.DialogInputMaxLimit limit) {
        dialogInputMaxLimit = limit;
    }

    @Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
    
} // class VideoEditorLiteActivityDialogInputMaxLimitClosure
