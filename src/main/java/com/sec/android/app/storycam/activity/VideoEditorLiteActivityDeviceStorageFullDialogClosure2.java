/*
 * Handles the storage-full dialog's other choice by only closing the dialog. No app is launched,
 * and the stored dialog reference is not read.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

class VideoEditorLiteActivityDeviceStorageFullDialogClosure2 implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.DeviceStorageFullDialog deviceStorageFullDialog;

    VideoEditorLiteActivityDeviceStorageFullDialogClosure2(VideoEditorLiteActivity.DeviceStorageFullDialog dialog) {
        deviceStorageFullDialog = dialog;
    }

    @Override
	public void onClick(DialogInterface dialog, int arg1) {
    	dialog.dismiss();
	}
    
} // class VideoEditorLiteActivityDeviceStorageFullDialogClosure2
