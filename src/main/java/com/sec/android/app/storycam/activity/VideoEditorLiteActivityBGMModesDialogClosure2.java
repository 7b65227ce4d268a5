/*
 * Cancels a pending background-music mode choice. It resets the shared static itemSelected to the
 * committed BGMmode index and closes the dialog, so the next confirm starts from the last applied
 * mode.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

class VideoEditorLiteActivityBGMModesDialogClosure2 implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.BGMModesDialog bgmModesDialog;
	
    VideoEditorLiteActivityBGMModesDialogClosure2(VideoEditorLiteActivity.BGMModesDialog dialog) {
    	bgmModesDialog = dialog;
    }

    @Override
	public void onClick(DialogInterface dialog, int arg1) {
		VideoEditorLiteActivity.BGMModesDialog.itemSelected = VideoEditorLiteActivity.BGMModesDialog.BGMmode;
		dialog.dismiss();
	}
    
} // class VideoEditorLiteActivityBGMModesDialogClosure2
