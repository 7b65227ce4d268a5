/*
 * On click, closes the dialog and then finishes the activity held by the LaunchVEDownloadDialog,
 * so declining leaves that screen.
 */
package com.sec.android.app.ve.util;

import android.content.DialogInterface;

class VEDownloadDismissListener implements DialogInterface.OnClickListener {

	final CommonUtils.LaunchVEDownloadDialog downloadDialog;
	VEDownloadDismissListener (CommonUtils.LaunchVEDownloadDialog aDialog){
		downloadDialog = aDialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		downloadDialog.activity.finish();
		return;
	}
}
