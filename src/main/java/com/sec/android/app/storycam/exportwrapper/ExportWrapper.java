/*
 * Starts a background video export through the shared VEApp.gExport engine, relays the engine's
 * callbacks to a caller-supplied Export.Adapter and drives a modal progress dialog. startExport
 * checks, in order, for a running export, the export directory, free space and a free file name,
 * then installs the inner adapter and starts the engine. The inner adapter updates the dialog's
 * views through static fields that only exist once the dialog fragment's onCreateDialog has run,
 * and it forwards native-job hooks and finish events to mAdapter. The dialog's buttons and Back
 * key pause, resume or cancel the same engine.
 */
package com.sec.android.app.storycam.exportwrapper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.app.video.editor.external.Constants;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.R;
import com.sec.android.app.storycam.Utils;
import com.sec.android.app.ve.AppLifeCycleHandler;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.AndroidUtils;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.export.Export;
import com.sec.android.app.ve.util.CommonUtils;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

public class ExportWrapper {

	/**
	 * Indexed by expResIndex in startExport, both for the bitrate estimate and for the engine
	 * start, so only indexes 0 to 2 are valid; any other index throws before the engine is
	 * touched.
	 */
	public static final Integer[] EXPORT_RES = { 5, 4, 7 };
	private List<Integer> resolutionSupported = null;
	private Activity mActivity = null;
	/**
	 * Only used to fill the save-location toast on completion; the files themselves go to
	 * ConfigUtils.EXPORT_PATH.
	 */
	private String exportFolder = "Studio";
	/**
	 * Assigned by startExport before the engine starts, so the inner adapter's unguarded forwards
	 * reach this caller adapter.
	 */
	public Export.Adapter mAdapter = null;

	/**
	 * Returns the list size minus one, so a list of three gives 2; a null or empty list gives 0.
	 */
	public int getSupportedResolutionCount() {
		if (resolutionSupported != null && resolutionSupported.size() > 0) {
		 return  resolutionSupported.size() - 1;
		}
		return 0;
	}

	public List<Integer> getSupportedResolutionArray() {
		return resolutionSupported;
	}

	/**
	 * Dismisses the dialog on mActivity, which stays null until a startExport call gets past the
	 * free-space check, then tells the engine the export was cancelled.
	 */
	public void stopExport() {
		AndroidUtils.dismissDialog(getActivity());

		VEApp.gExport.onExportProgressCancelled();

	}

	public void onNotificationClick() {
		VEApp.gExport.onNotificationClick();
	}

	public boolean isExportRunning() {
		return VEApp.gExport.isExportRunning();
	}

	public enum ExportStartStatus {
		EXPORT_START_SUCCESS, EXPORT_NO_MEMORY, EXPORT_ALREADY_RUNNING, FILENAME_NULL, FILENAME_EXISTS, DIRECTORY_CREATION_FAILED

	}

	/**
	 * Returns the first failing status and otherwise starts the engine. The early returns before
	 * the free-space check leave the engine's state untouched, while FILENAME_EXISTS is returned
	 * after the element, activity and adapter have already been set on it.
	 */
	public ExportStartStatus startExport(Activity actvt, TranscodeElement trans, Export.Adapter adp, int expResIndex) {
		ExportStartStatus expStatus = null;
		if (VEApp.gExport.isExportRunning()) {
			return ExportStartStatus.EXPORT_ALREADY_RUNNING;
		}

		long duration = trans.getTotalDuration();
		// Example: a bitrate of 1000 and a duration of 8000 give (1000 + 64) * 8000 * 1024 / 8000
		// = 1,089,536. The product is computed in long because duration is long, and the division
		// is in float.
		float size = (Constants.getVideoBitRate(EXPORT_RES[expResIndex]) + 64) * duration * 1024 / 8000f;
		
		File f = new File(ConfigUtils.EXPORT_PATH);
		// mkdirs is tried only when the path is not an existing directory; if it fails, for
		// instance because a plain file has that name, the export is refused.
		if (!(f.isDirectory() && f.exists()) && (!f.mkdirs()))
			return ExportStartStatus.DIRECTORY_CREATION_FAILED;
		
		// The cast drops the fractional part of the estimate.
		if (!CommonUtils.isStorageSizeAvailable(ConfigUtils.EXPORT_PATH, (long) size)) {
			return ExportStartStatus.EXPORT_NO_MEMORY;
		}
		VEApp.gExport.setTranscodeElement(trans);
		VEApp.gExport.setActivity(actvt);
		// The engine gets the inner adapter rather than adp, so every callback passes through this
		// wrapper before reaching the caller.
		VEApp.gExport.setAdapter(new ExpAdapter());
		VEApp.gExport.setIsBackgroundExport(true);	
		mAdapter = adp;
		mActivity = actvt;
		// This value is what is returned if the activity is finishing, in which case the engine is
		// configured but never started.
		expStatus = ExportStartStatus.FILENAME_NULL;
		String name = null;
		// The base name comes from the next free default title built on the localized "video"
		// string, and the path is built by plain concatenation onto EXPORT_PATH.
		String exportFileNameWithoutExt = Utils.getNextAvailableDeafultTitle(VEApp.getStringValue(R.string.video));
		name = ConfigUtils.EXPORT_PATH + exportFileNameWithoutExt + ".mp4";
		f = new File(name);
		if (f.exists()) {
			return ExportStartStatus.FILENAME_EXISTS;
		}
		if(!mActivity.isFinishing()) {
			expStatus = ExportStartStatus.EXPORT_START_SUCCESS;
			VEApp.gExport.start(exportFileNameWithoutExt, EXPORT_RES[expResIndex], "com.sec.android.app.storycam");
		}
		return expStatus;
	}

	public Activity getActivity() {
		return mActivity;
	}

	/**
	 * Bridges engine callbacks to the progress dialog's static views and to the caller's adapter
	 * held in mAdapter.
	 */
	private class ExpAdapter extends Export.Adapter {

		/**
		 * Uses the default locale, so the percentage digits follow the device's number format.
		 */
		private NumberFormat numberFormat = null;

		public ExpAdapter() {
			super();
			numberFormat = NumberFormat.getInstance();
		}
		
		@Override
		public boolean clearNativeJobBeforeExport() {			
			return mAdapter.clearNativeJobBeforeExport();
		}
		
		@Override
		public int getResolutionValue() {
			return -1;
		}

		@Override
		public void onExportStarted() {
			// showDialog only requests the fragment, so the null checks below let this run before
			// the dialog exists.
			ExportProgressDialogFragment.showDialog(ExportWrapper.this);

			if (ExportProgressDialogFragment.mProgDlg != null)
				ExportProgressDialogFragment.mProgDlg.getButton(DialogInterface.BUTTON_POSITIVE).setText(VEApp.getStringValue(R.string.pause));

			if (ExportProgressDialogFragment.mPauseText != null)
				ExportProgressDialogFragment.mPauseText.setText(VEApp.getStringValue(R.string.save_ing));

		}

		@Override
		public void onExportPaused() {

			if (ExportProgressDialogFragment.mProgDlg != null)
				ExportProgressDialogFragment.mProgDlg.getButton(DialogInterface.BUTTON_POSITIVE).setText(VEApp.getStringValue(R.string.resume));

			if (ExportProgressDialogFragment.mPauseText != null)
				ExportProgressDialogFragment.mPauseText.setText(VEApp.getStringValue(R.string.export_paused) + "...");

		}
		@Override
		public void nativeProcBeforeExportResume() {
			mAdapter.nativeProcBeforeExportResume();
		}
		
		@Override
		public void nativeProcAfterExportPause() {
			mAdapter.nativeProcAfterExportPause();
		}

		@Override
		public void onExportResumed() {
			if (ExportProgressDialogFragment.mProgDlg != null)
				ExportProgressDialogFragment.mProgDlg.getButton(DialogInterface.BUTTON_POSITIVE).setText(VEApp.getStringValue(R.string.pause));
			
			if (ExportProgressDialogFragment.mPauseText != null)
				ExportProgressDialogFragment.mPauseText.setText(VEApp.getStringValue(R.string.save_ing));

		}

		@Override
		public void onScanCompletedAfterExport(Uri path) {

			if (mAdapter != null) {
				mAdapter.onExportFinished(false, path);
			}

		}

		@Override
		public void onExportStopped() {
			// Wrapped in a try block so that a failure while toasting or dismissing the dialog
			// does not propagate back into the engine's callback.
			try {
				VEApp.showToast(ExportWrapper.this.getActivity(),R.string.toast_cancel_export , Toast.LENGTH_SHORT);
				AndroidUtils.dismissDialog(ExportWrapper.this.getActivity());

				if (mAdapter != null) {
					mAdapter.onExportStopped();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onExportFailed() {
			try {
				VEApp.showToast(ExportWrapper.this.getActivity(), R.string.toast_fail_export_lite, Toast.LENGTH_SHORT);
				AndroidUtils.dismissDialog(ExportWrapper.this.getActivity());

				if (mAdapter != null) {
					mAdapter.onExportFailed();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onExportCompleted() {
			try {
				// Waits one second before clearing notifications, which happens only when the app
				// is in the foreground, and before dismissing the dialog. If mProgView is null,
				// the exception is caught and the toast and the caller's completion call below are
				// skipped.
				ExportProgressDialogFragment.mProgView.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (mActivity != null && AppLifeCycleHandler.isApplicationInForeground()) {
							CommonUtils.clearAllExportNotification(mActivity);
						}
						AndroidUtils.dismissDialog(mActivity);

					}
				}, 1000);

				final String exportSaveLoc = String.format(VEApp.getStringValue(R.string.lite_export_save_loc), ExportWrapper.this.getExportFolderName());
				VEApp.showToast(ExportWrapper.this.getActivity(), exportSaveLoc, Toast.LENGTH_SHORT);
				mAdapter.onExportCompleted();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onExportFinished(boolean playSel, Uri fileUri) {
			if (mAdapter != null) {
				mAdapter.onExportFinished(playSel, fileUri);

			}

		}

		@Override
		public void onExportProgressUpdate(int progress) {

			// mProgText is not checked, because onCreateDialog assigns it together with mProgView.
			if (ExportProgressDialogFragment.mProgView != null && ExportProgressDialogFragment.mProgDlg != null) {

				ExportProgressDialogFragment.mProgView.setProgress(progress);

				ExportProgressDialogFragment.mProgText.setText(numberFormat.format(progress) + "%");
			}

		}

		@Override
		public boolean isShareViaCall() {
			// With no caller adapter, sharing defaults to false and playing after export defaults
			// to true.
			return mAdapter != null ? mAdapter.isShareViaCall() : false;
		}

		@Override
		public boolean isPlayRequiredAfterExport() {
			return mAdapter != null ? mAdapter.isPlayRequiredAfterExport() : true;
		}

		@Override
		public int getNotificationLayoutID() {

			// Picks the _l layout when the release string starts with 5 or 6: "6.0.1" gives the _l
			// layout, while "4.4" or "7.0" give the _k layout.
			if (!Build.VERSION.RELEASE.startsWith("5") && !Build.VERSION.RELEASE.startsWith("6"))
				return R.layout.notification_layout_k;
			else
				return R.layout.notification_layout_l;

		}

		@Override
		public int getOngoingNotificationLayoutID() {

			if (!Build.VERSION.RELEASE.startsWith("5") && !Build.VERSION.RELEASE.startsWith("6"))
				return R.layout.ongoing_notification_layout_k;
			else
				return R.layout.ongoing_notification_layout_l;

		}
		
		@Override
		public void initiateNotificationContentView(Context context,
				RemoteViews remoteView) {
			// Adds nothing to the base behaviour.
			super.initiateNotificationContentView(context, remoteView);
			
		}
		
		@Override
		public void updateNotificationContentView(Context context,
				RemoteViews remoteView, int progress, int state) {
			super.updateNotificationContentView(context, remoteView, progress, state);
			
		}

	}

	/**
	 * Publishes its dialog and views through static fields, so the most recently created dialog is
	 * the one the adapter updates.
	 */
	public static class ExportProgressDialogFragment extends DialogFragment {

		static AlertDialog mProgDlg = null;

		private static ProgressBar mProgView = null;

		private static TextView mProgText = null;

		static TextView mPauseText = null;

		/**
		 * With a maximum of 100, the engine's progress value is shown directly as a percentage.
		 */
		public static final int MAX_PROGRESS = 100;

		public View dialogView;

		/**
		 * Returns null if showing the fragment throws; callers in this document ignore the result.
		 */
		static ExportProgressDialogFragment showDialog(ExportWrapper wrapper) {
			ExportProgressDialogFragment dialog = null;

			try {
				dialog = new ExportProgressDialogFragment();
				AndroidUtils.showDialog(dialog, wrapper.getActivity());

			} catch (final Exception ex) {
				ex.printStackTrace();
				dialog = null;
			}
			return dialog;
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			if (dialogView != null) {
				ViewGroup parentViewGroup = (ViewGroup) dialogView.getParent();
				if (parentViewGroup != null) {
					parentViewGroup.removeAllViews();
				}
			}
		}

		@Override
		public Dialog onCreateDialog(Bundle icicle) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			dialogView = getActivity().getLayoutInflater().inflate(R.layout.progress_popup, null, false);

			builder.setTitle(VEApp.getStringValue(R.string.save));
			builder.setView(dialogView);

			mPauseText = (TextView) dialogView.findViewById(R.id.filename);
			mProgText = (TextView) dialogView.findViewById(R.id.progress);
			mProgView = (ProgressBar) dialogView.findViewById(R.id.progressBar);
			mProgView.setMax(MAX_PROGRESS);
			mProgView.setProgress(0);
			// This listener is replaced in onShow below; it is still set here so that the positive
			// button is created.
			builder.setPositiveButton(VEApp.getStringValue(R.string.pause), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					VEApp.gExport.togglePauseResume();
				}
			});
			// Dismisses first and then cancels the engine, the same order as stopExport.
			builder.setNegativeButton(VEApp.getStringValue(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					AndroidUtils.dismissDialog(getActivity());
					VEApp.gExport.onExportProgressCancelled();
				}

			});

			mProgDlg = builder.create();
			mProgDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {

				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						AndroidUtils.dismissDialog(getActivity());
						VEApp.gExport.onExportProgressCancelled();

					}

					// Returning false leaves the Back event unconsumed, so the dialog's default
					// Back handling still runs after the cancel.
					return false;
				}
			});
			// this is to not dismiss the dialog on pressing positive button
			// We need to call setOnShowListener so as to set the button here.
			// Otherwise it will give NULL POINTER DEREFERENCE.
			mProgDlg.setOnShowListener(new DialogInterface.OnShowListener() {

				@Override
				public void onShow(DialogInterface dialog) {
					mPauseText.setText(VEApp.getStringValue(R.string.save_ing));
					Button b = mProgDlg.getButton(AlertDialog.BUTTON_POSITIVE);
					b.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							VEApp.gExport.togglePauseResume();

						}
					});

				}
			});
			// A touch outside the dialog cannot cancel it, so only the buttons and the Back key
			// end the export from here.
			mProgDlg.setCanceledOnTouchOutside(false);
			return mProgDlg;

		}
	}

	/**
	 * Affects only the folder name shown in the completion toast.
	 */
	public void setExportFolderName(String name) {
		exportFolder = name;

	}

	public String getExportFolderName() {
		return exportFolder;
	}
}
