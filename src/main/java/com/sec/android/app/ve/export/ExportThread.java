/*
 * Runs a video project export on its own thread through NativeInterface, writing to the stored
 * file name plus a .tmp suffix. The constructor copies the transcode element and file name from
 * VEApp.gExport, so both must be set before the thread is created. A screen-bright wake lock is
 * held during the export, and the native result is then posted to gExport's handler.
 */
package com.sec.android.app.ve.export;

import android.content.Context;
import android.os.PowerManager;

import com.samsung.app.video.editor.external.NativeInterface;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.VEApp;

public class ExportThread extends Thread
{
	private TranscodeElement mTranscodeElement;
	private String fileName;
	private PowerManager.WakeLock wakelock;

	public ExportThread() {
		super();
		this.mTranscodeElement = VEApp.gExport.getTranscodeElement();
		this.fileName = VEApp.gExport.getFileName();
	}

	/**
	 * Calls exportProject of NativeInterface.
	 */
	@Override
	public void run() {
		
		wakelock = null;
		try
		{
			int res = 0;
			// For example, /sdcard/a.mp4 is exported to /sdcard/a.mp4.tmp.
			String path[] = { fileName + ".tmp"};

			PowerManager pm = (PowerManager)VEApp.getSystemService(Context.POWER_SERVICE);
			wakelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "VE Export Thread");
			wakelock.acquire();
			
			//Force 'fullMovieDuration = totalDuration'
			mTranscodeElement.setFullMovieDuration((int)mTranscodeElement.getTotalDuration());

			res = NativeInterface.getInstance().exportProject(mTranscodeElement, path[0], false);

			if(wakelock != null && wakelock.isHeld()){
				wakelock.release();
			}
			// A result of 1 posts message 1, a result of 28 posts message 2, and any other result
			// posts message 0, each delayed by 10 ms.
			if (res == 1)
			{
				VEApp.gExport.getHandler().sendEmptyMessageDelayed(1, 10);
			}
			else if(res == 28)

			{
				VEApp.gExport.getHandler().sendEmptyMessageDelayed(2, 10);
			}else{
				VEApp.gExport.getHandler().sendEmptyMessageDelayed(0, 10);
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Stops the current export. Internally calls stopExport of NativeInterface.
	 */
	public void stopExport() {
		NativeInterface.getInstance().stopExport();
	}

	/**
	 * Pauses the current export. Internally calls pauseExport of NativeInterface.
	 */
	public void pauseExport() {
		NativeInterface.getInstance().pauseExport();
	}

	/**
	 * Resumes the paused export
	 */
	public void resumeExport() {
		NativeInterface.getInstance().resumeExport();
	}

	/**
	 * Retrive the file name from given path.
	 * @return The filename
	 */
	public String getFileName()
	{
		// Keeps the text after the last slash, so /sdcard/a.mp4 gives a.mp4; with no slash,
		// lastIndexOf returns -1 and the whole name is returned.
		String fName = fileName.substring(fileName.lastIndexOf('/') + 1);
		return fName;
	}
}
