/*
 * Closes the file-name-null dialog on click and takes no other action. The stored dialog reference
 * is not read.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

class VideoEditorLiteActivityDialogFileNameNullClosure implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.DialogFileNameNull dialogFileNameNull;

    VideoEditorLiteActivityDialogFileNameNullClosure(VideoEditorLiteActivity.DialogFileNameNull dfnn) {
        dialogFileNameNull = dfnn;
    }


    @Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}

} // class VideoEditorLiteActivityDialogFileNameNullClosure
