/*
 * Records the tapped row of the background-music mode list in the static itemSelected field
 * without applying it. The confirm handler later reads that index, and the cancel handler
 * overwrites it.
 */
package com.sec.android.app.storycam.activity;

import android.view.View;
import android.widget.AdapterView;

class VideoEditorLiteActivityBGMModesDialogClosure3 implements AdapterView.OnItemClickListener {
	final VideoEditorLiteActivity.BGMModesDialog bgmModesDialog;
    VideoEditorLiteActivityBGMModesDialogClosure3(VideoEditorLiteActivity.BGMModesDialog dialog) {
    	bgmModesDialog = dialog;
    }

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int item, long id) {
		VideoEditorLiteActivity.BGMModesDialog.itemSelected = item;
		
	}
} // class VideoEditorLiteActivityBGMModesDialogClosure3
