/*
 * Records the tapped resolution row as selectedResIndex on the export dialog without closing it.
 * The confirm handler later reads that index to start the export.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

class VideoEditorLiteActivityExportResDialogClosure implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.ExportResDialog exportResDialog;
	
	VideoEditorLiteActivityExportResDialogClosure(VideoEditorLiteActivity.ExportResDialog dialog) {
		exportResDialog = dialog;
	}
    @Override
	public void onClick(DialogInterface dialog, int item) {
		exportResDialog.selectedResIndex = item;
	}
} // class VideoEditorLiteActivityExportResDialogClosure
