/*
 * Confirms saving from the save-changes dialog. It closes that dialog and opens the export
 * resolution dialog, passing the current transcode element's total duration, or 0 when there is no
 * current element. The new dialog is shown through AndroidUtils against the activity held by the
 * save-changes dialog, and its own handlers take over the export.
 */
package com.sec.android.app.storycam.activity;

import android.app.DialogFragment;
import android.content.DialogInterface;

import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.VEAppSpecific;
import com.sec.android.app.ve.common.AndroidUtils;

class VideoEditorLiteActivityDialogSaveChangesClosure implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.DialogSaveChanges dialogSaveChanges;
	
    VideoEditorLiteActivityDialogSaveChangesClosure(VideoEditorLiteActivity.DialogSaveChanges changes) {
        dialogSaveChanges = changes;
    }


    @Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		TranscodeElement trans = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
		long totalDuration = 0;
		if(null != trans)
			totalDuration = trans.getTotalDuration();

		DialogFragment exportdialog = VideoEditorLiteActivity.ExportResDialog.newInstance(totalDuration);
		AndroidUtils.showDialog(exportdialog, dialogSaveChanges.activity);

	}
    
} // class VideoEditorLiteActivityDialogSaveChangesClosure
