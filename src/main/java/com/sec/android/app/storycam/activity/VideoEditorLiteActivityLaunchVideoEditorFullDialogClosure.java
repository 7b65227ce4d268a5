/*
 * Sends the user to a product-detail page after closing the dialog. The URI is chosen by platform
 * level, and the intent carries only data with no action. It is started in a new task with
 * CLEAR_TOP.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

class VideoEditorLiteActivityLaunchVideoEditorFullDialogClosure implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.LaunchVideoEditorFullDialog launchVideoEditorFullDialog;
	
    VideoEditorLiteActivityLaunchVideoEditorFullDialogClosure(VideoEditorLiteActivity.LaunchVideoEditorFullDialog dialog) {
        launchVideoEditorFullDialog = dialog;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    	Intent i = new Intent();
    	// SDK 19 and above get the first package's URI. A device at SDK 18 takes the else branch
    	// and gets the other one.
    	if (Build.VERSION.SDK_INT >= 19) {
    		i.setData(Uri.parse("samsungapps://ProductDetail/com.sec.android.app.vefull"));
    	} else {
    		i.setData(Uri.parse("samsungapps://ProductDetail/com.sec.android.app.ve"));
    	}
    	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	launchVideoEditorFullDialog.startActivity(i);
    }
} // class VideoEditorLiteActivityLaunchVideoEditorFullDialogClosure
