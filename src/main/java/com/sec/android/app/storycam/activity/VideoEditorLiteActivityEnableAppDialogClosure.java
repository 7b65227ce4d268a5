/*
 * Opens the system application-details settings screen for the package in the URI, then closes the
 * dialog. The intent is started in a new task with CLEAR_TOP, through the dialog's startActivity,
 * before the dismiss call.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class VideoEditorLiteActivityEnableAppDialogClosure implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.EnableAppDialog enableAppDialog;

    VideoEditorLiteActivityEnableAppDialogClosure(VideoEditorLiteActivity.EnableAppDialog dialog) {
        enableAppDialog = dialog;
    }


    @Override
	public void onClick(DialogInterface dialog, int arg1) {
		Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		i.setData(Uri.parse("package:com.sec.android.app.samsungapps"));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		enableAppDialog.startActivity(i);
		dialog.dismiss();
	}

} // class VideoEditorLiteActivityEnableAppDialogClosure
