/*
 * Starts an export at the chosen resolution. It closes the dialog, pauses the player if
 * preview_parent is found under the activity's root view, and calls beginexport with
 * selectedResIndex plus m2Model. For example, index 1 with m2Model 2 passes 3.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

import com.sec.android.app.storycam.R;
import com.sec.android.app.storycam.view.PreviewViewGroup;

class VideoEditorLiteActivityExportResDialogClosure2 implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.ExportResDialog exportResDialog;
	 VideoEditorLiteActivityExportResDialogClosure2(VideoEditorLiteActivity.ExportResDialog dialog) {
		exportResDialog = dialog;
	}
    @Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.dismiss();
		// Both casts require the dialog to be hosted by a VideoEditorLiteActivity.
		PreviewViewGroup pvg=(PreviewViewGroup)((VideoEditorLiteActivity)exportResDialog.getActivity())
				.mRootView.findViewById(R.id.preview_parent);
		if (null != pvg)
			pvg.pause_player();
		((VideoEditorLiteActivity)exportResDialog.getActivity())
				.beginexport(exportResDialog.selectedResIndex + exportResDialog.m2Model);
	}

} // class VideoEditorLiteActivityExportResDialogClosure2
