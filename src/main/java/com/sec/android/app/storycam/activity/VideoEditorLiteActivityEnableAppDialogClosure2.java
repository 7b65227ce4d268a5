/*
 * Handles the enable-app dialog's other choice by only dismissing it, so no settings screen opens.
 * The stored dialog reference is not read.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

class VideoEditorLiteActivityEnableAppDialogClosure2 implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.EnableAppDialog enableAppDialog;

    VideoEditorLiteActivityEnableAppDialogClosure2(VideoEditorLiteActivity.EnableAppDialog dialog) {
        enableAppDialog = dialog;
    }


    @Override
	public void onClick(DialogInterface dialog, int arg1) {
	    	dialog.dismiss();
	}
    
} // class VideoEditorLiteActivityEnableAppDialogClosure2
