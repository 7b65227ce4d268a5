/*
 * Confirms overwriting an export whose file name already exists. It deletes any file already at
 * the target path, then starts the export through the owning dialog's export wrapper, activity,
 * adapter and resolution. A failure while deleting is only printed, so the export still starts.
 */
package com.sec.android.app.storycam.activity;

import android.content.DialogInterface;

import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.common.ConfigUtils;

import java.io.File;

class VideoEditorLiteActivityDialogFileNameExistClosure implements DialogInterface.OnClickListener {
	final VideoEditorLiteActivity.DialogFileNameExist dialogFileNameExist;
	private final String exportFilename;
	private final TranscodeElement trans;

	VideoEditorLiteActivityDialogFileNameExistClosure(VideoEditorLiteActivity.DialogFileNameExist exist, 
			String exportFilename, TranscodeElement element) {
		dialogFileNameExist = exist;
		this.exportFilename = exportFilename;
		trans = element;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		File targetFile = null;

		try
		{
			// The path is plain concatenation: for "trip" it is ConfigUtils.EXPORT_PATH followed
			// by trip.mp4.
			targetFile = new File(ConfigUtils.EXPORT_PATH+exportFilename+".mp4");

			if(targetFile.exists()) {
				targetFile.delete();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		dialogFileNameExist.expWrapper.startExport(dialogFileNameExist.activity, trans, 
				dialogFileNameExist.expAdapter, dialogFileNameExist.expRes);
		
	}

}
