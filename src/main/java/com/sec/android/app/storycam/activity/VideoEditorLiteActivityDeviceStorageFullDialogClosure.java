/*
 * Handles the storage-full dialog's click. It closes the dialog and, only when checkMyfiles() on
 * the dialog returns true, asks the package manager for the launch intent of the package named in
 * the string and starts it from the dialog's activity.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;
import android.content.Intent;

class VideoEditorLiteActivityDeviceStorageFullDialogClosure implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.DeviceStorageFullDialog deviceStorageFullDialog;
	
    VideoEditorLiteActivityDeviceStorageFullDialogClosure(VideoEditorLiteActivity.DeviceStorageFullDialog dialog) {
        deviceStorageFullDialog = dialog;
    }

    @Override
	public void onClick(DialogInterface dialog, int arg1) {
    	dialog.dismiss();

    	if(deviceStorageFullDialog.checkMyfiles())
    	{
    		@SuppressWarnings("unused")
			final Intent intent = new Intent();
    		final Intent launchIntent = deviceStorageFullDialog.getActivity().getPackageManager().getLaunchIntentForPackage("com.sec.android.app.myfiles");
    		// The numeric flag value is added unchanged to the launch intent before it is started.
    		launchIntent.addFlags(369098752);
    		deviceStorageFullDialog.getActivity().startActivity(launchIntent);
    	}

	}
    
} // class VideoEditorLiteActivityDeviceStorageFullDialogClosure
