/*
 * On click, builds an intent for a store product-page URI, starts it in a new task with clear-top,
 * and then finishes the dialog's activity.
 */
package com.sec.android.app.ve.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class VEDownloadOpenStoreListener implements DialogInterface.OnClickListener {

	final CommonUtils.LaunchVEDownloadDialog downloadDialog;
	VEDownloadOpenStoreListener (CommonUtils.LaunchVEDownloadDialog aDialog){
		downloadDialog = aDialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setData(Uri.parse("samsungapps://ProductDetail/com.sec.android.app.vefull"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		downloadDialog.activity.startActivity(intent);

		// Finishing after startActivity removes this screen from the back stack, so returning from
		// the store does not show it again.
		downloadDialog.activity.finish();
		return;
	}
}
