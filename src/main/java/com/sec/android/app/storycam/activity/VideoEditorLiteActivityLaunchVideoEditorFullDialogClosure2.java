/*
 * Handles the dialog's other choice by only dismissing it, so no product page opens. The stored
 * dialog reference is not read.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

class VideoEditorLiteActivityLaunchVideoEditorFullDialogClosure2 implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.LaunchVideoEditorFullDialog launchVideoEditorFullDialog;
	
	  VideoEditorLiteActivityLaunchVideoEditorFullDialogClosure2(VideoEditorLiteActivity.LaunchVideoEditorFullDialog dialog) {
		  launchVideoEditorFullDialog = dialog;
	}
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
} // class VideoEditorLiteActivityLaunchVideoEditorFullDialogClosure2
