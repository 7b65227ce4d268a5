/*
 * Handles the save-changes dialog's other choice. After dismissing the dialog, and only when
 * VideoEditorLiteActivity.VERSION_CODE is below 21, it stops the summary, clears the static
 * saveNeeded flag and finishes the activity if one is attached.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

import com.sec.android.app.storycam.summary.Summary;

class VideoEditorLiteActivityDialogSaveChangesClosure2 implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.DialogSaveChanges dialogSaveChanges;
	   VideoEditorLiteActivityDialogSaveChangesClosure2(VideoEditorLiteActivity.DialogSaveChanges changes) {
		dialogSaveChanges = changes;
	}

	   @Override
		public void onClick(DialogInterface dialog, int id) {

			dialog.dismiss();
			if (VideoEditorLiteActivity.VERSION_CODE < 21)
			{
				Summary.stopSummary();
				VideoEditorLiteActivity.saveNeeded = false;
				if (null != dialogSaveChanges.activity)
					dialogSaveChanges.activity.finish();
			}
		}
} // class VideoEditorLiteActivityDialogSaveChangesClosure2
