/*
 * Closes the file-name-exists dialog without deleting any file or starting an export, unlike the
 * overwrite handler. The stored dialog reference is not read.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

class VideoEditorLiteActivityDialogFileNameExistClosure2 implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.DialogFileNameExist dialogFileNameExist;

    VideoEditorLiteActivityDialogFileNameExistClosure2(VideoEditorLiteActivity.DialogFileNameExist exist) {
        dialogFileNameExist = exist;
    }

    @Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
    
} // class VideoEditorLiteActivityDialogFileNameExistClosure2
