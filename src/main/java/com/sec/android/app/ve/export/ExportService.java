/*
 * Runs a video export as a bound Android service and reports its progress through notifications.
 * Each binder call picks a backend from VEApp.getJNIVersion(): at exactly 2.0 it uses an
 * ExportInterface whose adapter posts result messages to VEApp.gExport's handler, and otherwise it
 * uses an ExportThread. The notification calls act only when background export is enabled.
 * initNotification puts the service in the foreground with an ongoing notification,
 * updateNotification refreshes it, changeNotification replaces it with a completion notification,
 * and cancelNotification clears both. nManager is assigned only in initNotification, so that call
 * must come before the other notification calls.
 */
package com.sec.android.app.ve.export;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.widget.RemoteViews;

import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.LogUtils;

import java.io.File;
import java.util.Random;

public class ExportService extends Service
{

	/**
	 * Separate IDs let the ongoing and completion notifications exist together and be cancelled
	 * one at a time.
	 */
	public static int EXPORT_NOTFICATION_ID = 10;
	public static int EXPORT_COMPLETEION_ID = 2;

	private ExportThread eThread = null;
	private NotificationManager nManager;
	private Notification notification;
	private Notification onGoingNotification;
	private PendingIntent pIntent;
	private ExportInterface mExpInterface = null;

	/**
	 * Volatile because binder calls write it and other threads may read it; isDefaultPause reports
	 * it only while an export is still running.
	 */
	public volatile boolean defaultPaused = false;

	/**
	 * Start and pause callbacks do nothing. Stop posts message 2, error posts 0 and completion
	 * posts 1, each to the export handler after a 10 ms delay.
	 */
	private ExportInterface.Adapter mAdapter = new ExportInterface.Adapter() {

		@Override
		public TranscodeElement getCurrentTranscodeElement() {
			return null;
		}

		@Override
		public void onExportStarted() {
		}

		@Override
		public void onExportPaused() {
		}

		@Override
		public void onExportStopped() {

			VEApp.gExport.getHandler().sendEmptyMessageDelayed(2, 10);

		}

		@Override
		public void onError() {

			VEApp.gExport.getHandler().sendEmptyMessageDelayed(0, 10);

		}

		@Override
		public void onExportCompleted() {

			VEApp.gExport.getHandler().sendEmptyMessageDelayed(1, 10);

		}
	};

	@Override
	public IExportService.Stub onBind(Intent intent) {
		return new IExportService.Stub() {

		@Override
		public void startExport() throws RemoteException {
				// This is an exact float comparison, so any other version, such as 1.5, takes the
				// ExportThread path.
				if (VEApp.getJNIVersion() == 2.0F) {
					mExpInterface = new ExportInterface();
					mExpInterface.setAdapter(mAdapter);
					mExpInterface.play(0);
				} else {
					eThread = new ExportThread();
					eThread.start();
				}
		}

		@Override
		public void stopExport() throws RemoteException {
				if (VEApp.getJNIVersion() == 2.0F) {
					if (mExpInterface != null) {
						mExpInterface.stop();
					}
				} else {
					if (eThread != null) {
						eThread.stopExport();
					}
				}
		}

		@Override
		public void pauseExport(final boolean defaultPause)
				throws RemoteException {
				if (VEApp.getJNIVersion() == 2.0F) {
					if (mExpInterface != null) {
						// The flag is recorded only when a backend exists; without one the pause
						// call has no effect.
						defaultPaused = defaultPause;
						mExpInterface.pause();
					}
				} else {
					if (eThread != null) {
						defaultPaused = defaultPause;
						eThread.pauseExport();
					}
				}
		}

		@Override
		public void resumeExport() throws RemoteException {
				if (VEApp.getJNIVersion() == 2.0F) {
					if (mExpInterface != null) {
						// Resuming always clears the default-pause flag.
						defaultPaused = false;
						mExpInterface.resume(0);
					}
				} else {
					if (eThread != null) {
						defaultPaused = false;
						eThread.resumeExport();
					}
				}
		}

		@Override
		public int getExportProgress() {
			// Only the ExportInterface backend reports progress; the thread backend always reports
			// 0.
			if (VEApp.getJNIVersion() == 2.0F) {
				if (mExpInterface != null) {
					return mExpInterface.getExportProgress();
				}
				return 0;
			} else {
				return 0;
			}
		}

		@Override
		public boolean isDefaultPause() throws RemoteException {
				if (VEApp.getJNIVersion() == 2.0F) {
					// A flag left over from a finished export reads as false, because it is
					// returned only while playback is active.
					return (mExpInterface != null && mExpInterface.isPlaying()) ? defaultPaused
							: false;
				} else {
					return (eThread != null && eThread.isAlive()) ? defaultPaused
							: false;
				}
		}

		@Override
		public boolean isEThreadAlive() throws RemoteException {

			if (VEApp.getJNIVersion() == 2.0F)
				return (mExpInterface != null && mExpInterface.isPlaying());
			else
				return (eThread != null && eThread.isAlive());
		}

		@Override
		public void initNotification() throws RemoteException {

			if (VEApp.gExport.getIsBackgroundExport()) {

				LogUtils.criticalLog("EXPORT",
						" <<<<<<<<<<<< initNotification - BACKGROUND EXPORT ENABLED >>>>>>>>>>  ");
				nManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

				onGoingNotification = new Notification(
						VEApp.gAdaper.getAppIconResource(),
						getString(VEApp.gExport
								.getOngoingNotificationStringID()),
						System.currentTimeMillis());
				
				// Tapping the ongoing notification reopens the export activity's class with
				// fromNotification set. FLAG_UPDATE_CURRENT refreshes the extras of the existing
				// request-code-0 intent.
				Intent notiIntent = new Intent(ExportService.this, 
							VEApp.gExport.getActivity().getClass());
				notiIntent.putExtra("fromNotification", true);
				pIntent = PendingIntent.getActivity(ExportService.this, 0,
						notiIntent, PendingIntent.FLAG_UPDATE_CURRENT);

				RemoteViews contentView = new RemoteViews(getPackageName(),
						VEApp.gExport.getOngoingNotificationLayoutID());
				VEApp.gExport.initiateNotificationContentView(
						ExportService.this, contentView);

				onGoingNotification.contentView = contentView;
				onGoingNotification.contentIntent = pIntent;
				onGoingNotification.flags |= Notification.FLAG_NO_CLEAR;

				// Keep the notification ongoing while the export runs
				onGoingNotification.flags |= Notification.FLAG_ONGOING_EVENT;

				// Using the same ID as updateNotification means later notify calls redraw this
				// foreground notification instead of adding a new one.
				startForeground(EXPORT_NOTFICATION_ID, onGoingNotification);

			}
		}

		@Override
		public void updateNotification(int percent, int extra)
				throws RemoteException {

			if (VEApp.gExport.getIsBackgroundExport()) {

				// The existing RemoteViews is changed in place, and re-posting under the same ID
				// shows the new percent.
				VEApp.gExport.updateNotificationContentView(ExportService.this,
						onGoingNotification.contentView, percent, extra);

				nManager.notify(EXPORT_NOTFICATION_ID, onGoingNotification);
			}

		}

		@Override
		public void changeNotification() throws RemoteException {

			// The ongoing notification is cancelled before the background check, so it disappears
			// even when background export is off.
			nManager.cancel(EXPORT_NOTFICATION_ID);
			if (VEApp.gExport.getIsBackgroundExport()) {

				notification = new Notification(
						VEApp.gAdaper.getAppIconResource(), null,
						System.currentTimeMillis());

				// When there is no output file name, the method returns here, so no completion
				// notification appears.
				if (VEApp.gExport.getFileName() == null)
					return;
				Uri uri = Uri.fromFile(new File(VEApp.gExport.getFileName()));
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(uri, "video/mp4");

				// A random request code keeps each completion PendingIntent separate, so a later
				// export does not overwrite the file URI of an earlier one.
				Random generator = new Random();
				int no = generator.nextInt();
				PendingIntent pIntnt = PendingIntent.getActivity(
						ExportService.this, no, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				RemoteViews contentView = new RemoteViews(getPackageName(),
						VEApp.gExport.getNotificationLayoutID());
				VEApp.gExport.changeNotificationContentView(ExportService.this,
						contentView);

				notification.contentView = contentView;
				notification.contentIntent = pIntnt;
				// Auto-cancel removes the completion notification once it is tapped.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				nManager.notify(EXPORT_COMPLETEION_ID, notification);
			}
		}

		@Override
		public void cancelNotification() throws RemoteException {

			if (VEApp.gExport.getIsBackgroundExport()) {
				LogUtils.criticalLog("EXPORT",
						" <<<<<<<<<<<< cancelNotification - BACKGROUND EXPORT ENABLED >>>>>>>>>>  ");

				nManager.cancel(EXPORT_NOTFICATION_ID);
				nManager.cancel(EXPORT_COMPLETEION_ID);
			}
		}
		};
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// nManager stays null if initNotification never ran in background mode. Only the ongoing
		// notification is removed, and any completion notification remains.
		if (nManager != null)
			nManager.cancel(EXPORT_NOTFICATION_ID);
	}

}
