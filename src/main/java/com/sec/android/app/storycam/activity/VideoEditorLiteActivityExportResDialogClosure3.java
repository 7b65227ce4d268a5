/*
 * Handles the export resolution dialog's other choice by only dismissing it. No export starts, and
 * selectedResIndex keeps its value.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

class VideoEditorLiteActivityExportResDialogClosure3 implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.ExportResDialog exportResDialog;
	
	VideoEditorLiteActivityExportResDialogClosure3(VideoEditorLiteActivity.ExportResDialog dialog) {
		exportResDialog = dialog;
	}
    @Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}

} // class VideoEditorLiteActivityExportResDialogClosure3
