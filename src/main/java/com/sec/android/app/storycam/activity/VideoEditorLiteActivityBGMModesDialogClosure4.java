/*
 * Applies the chosen background-music mode. It takes the mode at the pending itemSelected index
 * from the activity's list of available modes, hands it to the global BGM manager, closes the
 * dialog and stores the list's checked row as the committed BGMmode. When a current transcode
 * element exists, its transition slots are rebuilt for the new music and a new summary is
 * requested through the hosting activity's summary handler.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;
import android.widget.ListView;

import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.VEAppSpecific;
import com.sec.android.app.storycam.interfaces.UIManagerInterface;
import com.sec.android.app.storycam.summary.Summary;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.bgm.BGM;
import com.sec.android.app.ve.theme.ThemeDataManager;

class VideoEditorLiteActivityBGMModesDialogClosure4 implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.BGMModesDialog bgmModesDialog;
	private final ListView listView;
	
    VideoEditorLiteActivityBGMModesDialogClosure4(VideoEditorLiteActivity.BGMModesDialog dialog,
    		ListView view) {
    	bgmModesDialog = dialog;
    	listView = view;
    }

    @Override
	public void onClick(DialogInterface arg0, int arg1) {
									
		// The cast expects bgmsAvailable to hold BGM.BGMModes values, and itemSelected must be a
		// valid index into it.
		VEApp.gBGMManager.setBgmMode((BGM.BGMModes) VideoEditorLiteActivity.bgmsAvailable.get(VideoEditorLiteActivity.BGMModesDialog.itemSelected));
		
		arg0.dismiss();
		// The cancel handler restores itemSelected from BGMmode, so BGMmode must be updated here.
		VideoEditorLiteActivity.BGMModesDialog.BGMmode = listView.getCheckedItemPosition();
		
		TranscodeElement tElement = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
		if (tElement != null)
		{
			ThemeDataManager.getInstance().modifyTranscodeWithBGMTranstionSlots(tElement, VEApp.gBGMManager);
			Summary.summarize((UIManagerInterface)bgmModesDialog.getActivity(), 
					((UIManagerInterface)bgmModesDialog.getActivity()).getSummaryHandler(), tElement, 
							false, 0L);
		}
	}
    
} // class VideoEditorLiteActivityBGMModesDialogClosure4
