/*
 * Drives a video export performed by a bound ExportService. start builds the output path under
 * ConfigUtils.EXPORT_PATH and binds the service; the connection callback then starts the export,
 * marks it started and posts MSG_EXPORT_STARTED to a handler on the main looper. That handler
 * estimates the output size, then polls progress about once a second and forwards it to the
 * Adapter and to the service notification until the state is paused or stopped. Completion,
 * failure and cancellation messages on the same handler unbind the service and reset the state;
 * completion also renames the .tmp output, scans it and records it in the transcode element's
 * export map. Pause, resume and stop call the service directly and update the shared export state
 * that the polling loop reads.
 */
package com.sec.android.app.ve.export;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.widget.RemoteViews;

import com.samsung.app.video.editor.external.Constants;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.R;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.pm.ProjectManager;
import com.sec.android.app.ve.util.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.NumberFormat;

/**
 * Also listens for audio focus, so that losing focus pauses a running export.
 */
public class Export implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Message codes handled by mHandler; getHandler exposes that handler so other code can post
     * the terminal messages.
     */
    public static final int MSG_EXPORT_FAILED = 0;
    public static final int MSG_EXPORT_COMPLETED = 1;
    public static final int MSG_EXPORT_CANCELLED = 2;
    public static final int MSG_EXPORT_STARTED = 3;
    public static final int MSG_EXPORT_UPDATE = 4;
    /**
     * Values kept in exportState, and passed to the service as the status when the notification is
     * updated.
     */
    public static final int STATE_EXPORT_STARTED = 1;
    public static final int STATE_EXPORT_PAUSED = 2;
    public static final int STATE_EXPORT_STOPPED = 0;

    /**
     * One connection instance is used for both binding and unbinding, as unbinding must be given
     * the same connection that was bound.
     */
    private final ExportServiceConnection mConnection = new ExportServiceConnection();
    /**
     * Bound to the main looper, so every handled message and the Adapter callbacks it triggers run
     * on the main thread.
     */
    private final ThreadHandler mHandler = new ThreadHandler( Looper.getMainLooper( ) );
    private boolean isBGExport = true;
    public Adapter mAdapter = null;
    private TranscodeElement mTrans = null;
    private Activity mActivity = null;
    private String mFileName = null;
    private IExportService mService = null;
    /**
     * Read through getExportState, which can force this field to STOPPED when the service is gone
     * or its export thread has ended.
     */
    private int exportState = STATE_EXPORT_STOPPED;
    /**
     * Static, so it is shared by every instance; start and setResolutionValue write it, and
     * initExportProgress reads it to look up the video bitrate.
     */
    private static int resEnumValue = 2;
    /**
     * Expected output size, compared with the temp file's byte length; while it is zero, the
     * file-size progress stays at 0.
     */
    private float estimatedSize;
    /**
     * Cached handle to the .tmp output file, cleared by initExportProgress so that each new export
     * resolves its own path.
     */
    private File expFile = null;

    /**
     * Reacts to the bind started by initService; only after onServiceConnected does mService
     * become usable.
     */
    class ExportServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder boundService) {

            try {
                mService = IExportService.Stub.asInterface(boundService);
                if (mService != null) {

                    // If the adapter cannot clear its native work, the export is not started and a
                    // delayed MSG_EXPORT_FAILED makes the handler unbind and reset.
                    if( mAdapter.clearNativeJobBeforeExport() ) {

                        mService.startExport();

                        // The state is set before the handler messages are posted, so the first
                        // progress poll, a second later, sees a running export.
                        setExportState(STATE_EXPORT_STARTED);

                        mService.initNotification();

                        // Delivered on the main looper about 10 ms later, after this callback has
                        // returned.
                        mHandler.sendEmptyMessageDelayed(MSG_EXPORT_STARTED, 10);

                        mAdapter.onExportStarted();
                    }
                    else {

                        mHandler.sendEmptyMessageDelayed(MSG_EXPORT_FAILED, 10);
                    }

                }
            } catch (Exception e) {
                // Any exception here, including one from the adapter, is only logged.
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            mService = null;
        }
    }

    /**
     * Every message-driven state change happens here, on the looper given to the constructor.
     */
    class ThreadHandler extends Handler {

        /**
         * Last polled percentage; it is reset to 0 at start and at each terminal message.
         */
        int mProgress = 0;
        /**
         * Delay in milliseconds between progress polls.
         */
        int mDelay = 1*1000;

        public ThreadHandler(android.os.Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EXPORT_STARTED:

                    // Computes a fresh size estimate and forgets the previous temp file before the
                    // first poll.
                    initExportProgress(mFileName);
                    mProgress = 0;

                    // The first poll runs one mDelay after the start.
                    sendEmptyMessageDelayed(MSG_EXPORT_UPDATE , mDelay);
                    break;
                case MSG_EXPORT_UPDATE:

                    /*
                     * The next update is only scheduled while export is running;
                     * a stopped or paused export does not post further updates.
                     */

                    removeMessages(MSG_EXPORT_UPDATE);

                    // Polled before the state check, so a pause still reports the latest value.
                    mProgress = getExportProgress();

                    // getExportState asks the service whether its export thread is alive; if it is
                    // not, the state drops to STOPPED and polling ends silently.
                    if ( getExportState() != STATE_EXPORT_STOPPED &&
                            getExportState() != STATE_EXPORT_PAUSED )
                    {

                        // Only this branch reschedules, so the poll chain runs just while the
                        // export is started.
                        sendEmptyMessageDelayed(MSG_EXPORT_UPDATE , mDelay);

                        // on progress update callback
                        mAdapter.onExportProgressUpdate(mProgress);

                        try {
                            mService.updateNotification(mProgress, getExportState());
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // A pause reports the progress once and posts no new update; resumeExport
                        // must restart the chain.
                        if (getExportState() == STATE_EXPORT_PAUSED) {

                            // on progress update callback
                            mAdapter.onExportProgressUpdate(mProgress);
                            // on export paused callback
                            mAdapter.onExportPaused();

                            // update the notification
                            try {
                                mService.updateNotification(mProgress, getExportState());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;

                case MSG_EXPORT_COMPLETED:

                    /* Rename temp file to original file name once export is completed */
                    String path = new String(mFileName + ".tmp");
                    // The service output is written to the final name plus ".tmp", for example
                    // clip.mp4.tmp, and is renamed to clip.mp4 only here; getExportProgress
                    // measures that .tmp file while the export runs.
                    File from = new File(path);
                    File to = new File(mFileName);
                    from.renameTo(to);

                    try {
                        // A failure to change the notification is only logged, so the completion
                        // callbacks below still run.
                        mService.changeNotification();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Update progress just before completing export
                    mAdapter.onExportProgressUpdate(100);
                    // on export completed callback
                    mAdapter.onExportCompleted();

                    releaseService();

                    // Scans the final file name; the resulting URI reaches the adapter later,
                    // through onScanCompletedAfterExport.
                    runMediaScanner();

                    //after a successful export, a copy of the current transcode element is stored in the export elements hash map keyed by its resolution value.
                    removeSavedTranscode( mTrans.getResolutionEnumValue()) ;
                    saveexportedtranscode(new TranscodeElement(mTrans),mFileName,mTrans.getResolutionEnumValue());

                    // The project is saved only when it has a file name, the ProjectManager holds
                    // an element for it, and that element's content equals mTrans.
                    if (mTrans != null && mTrans.getProjectFileName() != null
                            && ProjectManager.getInstance().getTranscodeElement(mTrans.getProjectFileName()) != null &&
                            TranscodeElement.isTranscodeContentSame(mTrans,
                                    ProjectManager.getInstance().getTranscodeElement(mTrans.getProjectFileName())) ) {
                        try {
                            ProjectManager.getInstance().saveProject(mTrans);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Cancels any poll still queued, so no update follows completion.
                    removeMessages(MSG_EXPORT_UPDATE);
                    setExportState(STATE_EXPORT_STOPPED);
                    mProgress = 0;
                    break;
                case MSG_EXPORT_FAILED:
                    // releaseService unbinds but leaves mService set, so cancelNotification below
                    // can still be reached through that reference.
                    releaseService();
                    removeMessages(MSG_EXPORT_UPDATE);
                    setExportState(STATE_EXPORT_STOPPED);
                    mProgress = 0;
                    mAdapter.onExportFailed();
                    try {
                        if (mService != null) {
                            mService.cancelNotification();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                // The adapter callback and the notification cancel share one try block, so an
                // exception from onExportStopped skips cancelNotification.
                case MSG_EXPORT_CANCELLED:
                    releaseService();
                    removeMessages(MSG_EXPORT_UPDATE);
                    setExportState(STATE_EXPORT_STOPPED);
                    mProgress = 0;
                    try {
                        mAdapter.onExportStopped();
                        mService.cancelNotification();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Host-side hooks for export events and notification content. Only the two abstract queries
     * must be implemented; the event hooks default to doing nothing, and the notification methods
     * supply default layouts and text.
     */
    public static abstract class Adapter {

        public abstract boolean isPlayRequiredAfterExport();

        public abstract boolean isShareViaCall();

        /**
         * Returning false makes onServiceConnected post MSG_EXPORT_FAILED instead of starting the
         * export.
         */
        public boolean clearNativeJobBeforeExport() { return true; }

        public void onExportStarted() {
        }

        public void onExportDropped() {
        }

        public void onExportPaused() {
        }

        // this is intended to carry out extra native call to accomplish the tasks associated with export pause ,
        // note that this is executed on caller's thread. So no BG service type work should be performed here
        public void nativeProcAfterExportPause() {
        }

        /**
         * Runs on the caller's thread in resumeExport, before the service is told to resume.
         */
        public void nativeProcBeforeExportResume() {
        }

        public void onExportResumed() {
        }

        public void onExportStopped() {
        }

        public void onExportCompleted() {
        }

        public void onExportFailed() {
        }

        public void onExportFinished(boolean playSel, Uri fileUri) {
        }

        /**
         * Called on the main looper with each polled percentage, and with 100 on completion.
         */
        public void onExportProgressUpdate(int progress) {
        }

        public void onScanCompletedAfterExport(Uri uri) {
        }


        public int getNotificationLayoutID() {
            return R.layout.notification_layout;
        }

        public int getOngoingNotificationLayoutID() {
            return R.layout.ongoing_notification_layout;
        }

        public int getOngoingNotificationStringID() {
            return R.string.exporting;
        }

        /**
         * Returns the static resolution value set by start or by setResolutionValue.
         */
        public int getResolutionValue() {
            return resEnumValue;
        }

        public boolean isExportAfterAutoEdit() {
            return false;
        }

        /**
         * Keeps only the part after the last '/'; for example, /dir/clip.mp4 gives clip.mp4. It
         * depends on VEApp.gExport having a file name, which start sets.
         */
        protected String getFileName() {
            String fileName = VEApp.gExport.getFileName();
            String fName = fileName.substring(fileName.lastIndexOf('/') + 1);
            return fName;
        }

        /**
         * A value of -1 gives a single space; any other value gives its resolution string wrapped
         * in " ( " and " ) ".
         */
        protected String getExportResolution(int resolutionValue) {

            if (resolutionValue == -1)
            {
                return " ";
            }
            else
            {
                return " ( " + CommonUtils.exportResolutionString(resolutionValue) + " ) ";
            }
        }

        /**
         * Locale-default number formatter, created lazily and shared by the three notification
         * builders.
         */
        protected NumberFormat numberFormat;

        /**
         * Fills the ongoing notification with the app icon, the ongoing text, the file name, "0%"
         * and an empty progress bar with a maximum of 100.
         */
        public void initiateNotificationContentView(Context context,
                                                    RemoteViews contentView) {
            contentView.setImageViewResource(R.id.status_icon,
                    VEApp.gAdaper.getAppIconResource());
            contentView.setTextViewText(R.id.status_text, context
                    .getString(VEApp.gExport.getOngoingNotificationStringID()));

            if (VEApp.getJNIVersion() == 2.0f) {
                contentView
                        .setTextViewText(R.id.export_filename, getFileName());
            }
            else {
                contentView
                        .setTextViewText(R.id.export_filename, getFileName());
            }


            if (numberFormat == null) {
                numberFormat = NumberFormat.getInstance();
            }

            contentView.setTextViewText(R.id.percent_progress, numberFormat.format(0)
                    + "%");
            contentView.setProgressBar(R.id.status_progress, 100, 0, false);
        }

        /**
         * STARTED shows the ongoing text and the percentage, and PAUSED shows the paused text and
         * the percentage. Any other status leaves the texts unchanged, but the bar is still set;
         * for example, progres 42 gives "42%" in most locales.
         */
        public void updateNotificationContentView(Context context,
                                                  RemoteViews contentView, int progres, int status) {

            if (numberFormat == null) {
                numberFormat = NumberFormat.getInstance();
            }

            String progressText = numberFormat.format(progres) + "%";

            if (status == STATE_EXPORT_STARTED) {
                contentView.setTextViewText(R.id.status_text, context
                        .getString(VEApp.gExport.getOngoingNotificationStringID()));
                contentView.setTextViewText(R.id.percent_progress,
                        progressText);
            } else {
                if (status == STATE_EXPORT_PAUSED) {
                    contentView.setTextViewText(R.id.status_text, context
                            .getString(R.string.export_message_paused));
                    contentView.setTextViewText(R.id.percent_progress,
                            progressText);
                }
            }
            contentView.setProgressBar(R.id.status_progress, 100, progres, false);
        }

        /**
         * Builds the finished notification, choosing the done text by the running package name.
         */
        public void changeNotificationContentView(Context context,
                                                  RemoteViews contentView) {

            if( VEApp.getPackageName().equals("com.sec.android.app.storycam")){
                contentView.setTextViewText(R.id.export_done_text,
                        VEApp.getStringValue(R.string.ve_lite_export_done));
            }
            else {
                contentView.setTextViewText(R.id.export_done_text,
                        VEApp.getStringValue(R.string.ve_export_done));
            }

            contentView.setImageViewResource(R.id.status_icon,
                    VEApp.gAdaper.getAppIconResource());
            if (VEApp.getJNIVersion() == 2.0f) {
                contentView
                        .setTextViewText(R.id.export_filename, getFileName());
            }
            else {
                contentView
                        .setTextViewText(R.id.export_filename, getFileName());
            }

            // Opens a metadata retriever on the final export path.
            MediaMetadataRetriever mdr = CommonUtils.getRetrieverForSource(null,VEApp.gExport.getFileName(),false);

            // When the retriever is available, the video duration is shown in place of the
            // percentage.
            if (mdr != null) {

                long elementDur = CommonUtils.getVideoDuration(false, null,
                            mdr, VEApp.gExport.getFileName());
                contentView.setTextViewText(R.id.percent_progress,
                        CommonUtils.getTimeInText(elementDur));

            } else {

                // no retriever for the exported file: show 100% instead of the duration
                if (numberFormat == null) {
                    numberFormat = NumberFormat.getInstance();
                }

                contentView.setTextViewText(R.id.percent_progress,
                        numberFormat.format(100) + "%");
            }
        }
    }

    /**
     * Returns false when no service is bound or when the call throws.
     */
    public boolean isDefaultPause() {
        boolean retVal = false;
        if (mService != null) {
            try {
                retVal = mService.isDefaultPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retVal;
    }

    /**
     * Does nothing without a service. Queued polls are removed first so that none runs after the
     * stop; the service stays bound, and no Adapter callback is made here.
     */
    public void stopExport() {
        if (mService != null) {
            try {
                mHandler.removeMessages(MSG_EXPORT_UPDATE);

                mService.stopExport();

                setExportState(STATE_EXPORT_STOPPED);

                mService.cancelNotification();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Acts only on a started export with a bound service. The service pauses first, then the
     * adapter's native step runs, then the state becomes PAUSED; if the service call throws, the
     * state stays STARTED.
     */
    public void pauseExport(boolean defaultPause) {
        try {
            if (getExportState() == STATE_EXPORT_STARTED && mService != null) {

                mService.pauseExport(defaultPause);

                mAdapter.nativeProcAfterExportPause();

                setExportState(STATE_EXPORT_PAUSED);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Mirrors pauseExport in reverse order, running the adapter's native step before the service
     * resumes. Because a pause stops the poll chain, a new update is queued here, and any pending
     * one is removed first so that only one chain runs.
     */
    public void resumeExport() {
        int newDelay = 1000;
        try {
            if (getExportState() == STATE_EXPORT_PAUSED && mService != null) {

                mAdapter.nativeProcBeforeExportResume();

                mService.resumeExport();

                setExportState(STATE_EXPORT_STARTED);

                mAdapter.onExportResumed();

                if (mHandler.hasMessages(MSG_EXPORT_UPDATE)) {
                    mHandler.removeMessages(MSG_EXPORT_UPDATE);
                }
                mHandler.sendEmptyMessageDelayed(MSG_EXPORT_UPDATE, newDelay);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void setIsBackgroundExport(boolean isBGExport) {
        this.isBGExport = isBGExport;
    }


    public boolean getIsBackgroundExport() {
        return isBGExport;
    }


    private void setExportState(int state) {
        exportState = state;
    }

    public void setTranscodeElement(TranscodeElement trans) {
        mTrans = trans;
    }


    public TranscodeElement getTranscodeElement() {
        return mTrans;
    }


    public String getFileName() {
        return mFileName;
    }


    public Handler getHandler() {
        return mHandler;
    }


    /**
     * A failed remote call is treated as meaning the export is still running.
     */
    public boolean isExportRunning() {
        try {
            return (mService != null && mService.isEThreadAlive());
        } catch (RemoteException e) {
            e.printStackTrace();
            return true;
        }
    }


    /**
     * Reconciles the stored state with the service on every call, which is a remote query each
     * time. With no service or a dead export thread, the result is STOPPED; if the query throws,
     * the stored value is returned unchanged.
     */
    private int getExportState() {
        try {
            if( mService == null || !mService.isEThreadAlive() ) {
                setExportState(STATE_EXPORT_STOPPED);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return exportState;
    }


    /**
     * Binds to ExportService by class name within the given package; the outcome arrives in
     * mConnection.
     */
    private void initService(String pkgName ) {
        Intent intent = new Intent();
        intent.setClassName(pkgName, ExportService.class.getName());
        VEApp.bindToService( intent , mConnection);
    }


    /**
     * Unbinds only when a service was connected; mService itself is not cleared here.
     */
    private void releaseService() {
        if (mService != null) {
            VEApp.unbindFromService(mConnection);
        }
    }


    /**
     * Passes mActivity as the context for the scan, so setActivity should have been called before
     * an export completes.
     */
    private void runMediaScanner() {
        String path[] = new String[] { getFileName() };
        MediaScannerConnection.scanFile(mActivity, path, null,
                new MediaScannerConnection.OnScanCompletedListener() {

            public void onScanCompleted(String path, Uri uri) {
                if (mAdapter != null) {
                    mAdapter.onScanCompletedAfterExport(uri);
                }
            }

        });

    }

    /**
     * Starts the export service.
     *
     * @param name: name of the exported file
     * @param pos: resolution of the exported file
     * @param pkgName: package hosting the export service
     */

    public void start(String name, int pos, String pkgName) {
        // Does nothing when no adapter is set; mTrans must already be set, since it is used at
        // once. For example, the name clip becomes EXPORT_PATH + "clip.mp4".
        if (mAdapter != null) {
            mTrans.setResolutionEnumValue(VEApp.gAdaper.getResolutionValue(pos));
            resEnumValue = VEApp.gAdaper.getResolutionValue(pos);

            mFileName = ConfigUtils.EXPORT_PATH + name + ".mp4";

            initService( pkgName);
        }
    }

    public void onExportProgressCancelled() {
        stopExport();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A permanent, transient or ducking loss of focus all pause a started export, as a default
        // pause.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            if (getExportState() == STATE_EXPORT_STARTED) {
                pauseExport(true);
            }
        }
    }


    /**
     * With JNI version 2.0 the service reports the percentage; otherwise it is the ratio of the
     * .tmp file's size to estimatedSize. For example, 2641920 bytes against an estimate of 5283840
     * gives 50. Only the file-size path is capped at 100, and it returns 0 while the file is
     * missing or the estimate is zero.
     */
    public int getExportProgress() {
        int exportedPerc = 0;
        if (VEApp.getJNIVersion() == 2.0f) {
            try {
                exportedPerc = mService.getExportProgress();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            if(expFile==null){
                String exportedFilePath = new String(mFileName + ".tmp");
                expFile = new File(exportedFilePath);
            }

            if ((int)estimatedSize != 0 && expFile != null && expFile.exists()
                    && expFile.isFile()) {
                long fileSize = expFile.length();
                exportedPerc = (int) ((fileSize * 100) / estimatedSize);
            }
            if ( exportedPerc > 100 ) {
                LogUtils.criticalLog( "EXPORT" , "progress " + exportedPerc + "%, exceeded 100% " );
                exportedPerc = 100;
            }
        }
        return exportedPerc;
    }


    public float getEstimatedFileSize(){
        return estimatedSize;
    }


    /**
     * The estimate is the video and audio bitrates times the duration in seconds, divided by 8 and
     * multiplied by 1024. For example, a video bitrate of 4000 and 10000 ms give (40000 + 1280) /
     * 8 * 1024 = 5283840.
     */
    public void initExportProgress(String filename){
        expFile = null;

        int audioBitRate = 128;

        int videoBitRate = Constants.getVideoBitRate(resEnumValue );

        float durationInSecs = (mTrans.getTotalDuration())/1000.0f;

        estimatedSize = (videoBitRate * durationInSecs)
                + (audioBitRate * durationInSecs);
        estimatedSize /= 8.0f;

        estimatedSize *= 1024.f;
    }

    /**
     * Resumes a paused export, or pauses a started one; a stopped export is left alone.
     */
    public void togglePauseResume() {
        if (getExportState() == STATE_EXPORT_PAUSED) {
            resumeExport();
        } else if (getExportState() == STATE_EXPORT_STARTED) {
            pauseExport(false);
        }
    }

    /**
     * A click clears the notification only once the export has stopped and a service reference
     * remains.
     */
    public void onNotificationClick() {
        if (getExportState() == STATE_EXPORT_STOPPED && mService != null) {
            try {
                mService.cancelNotification();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isExportAfterAutoEdit() {
        return mAdapter.isExportAfterAutoEdit();
    }


    public Activity getActivity() {
        return mActivity;
    }


    public void setActivity(final Activity actManager) {
        mActivity = actManager;
    }


    public void setAdapter(final Adapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Returns the saved export entry for a resolution, or null. An entry whose file no longer
     * exists is removed from the map, and null is returned.
     */
    public TranscodeElement.ExportedTranscodeElement getExportedTransode(int exportedRes){
        TranscodeElement.ExportedTranscodeElement transElement = null;

        if ( mTrans.getexportHM()!=null && mTrans.getexportHM().containsKey( exportedRes) ){
            transElement = (TranscodeElement.ExportedTranscodeElement)mTrans.getexportHM().get( exportedRes );

            // drop the saved entry if its exported file no longer exists
            File exportedFile = new File(transElement.getfilepath());
            if( exportedFile.exists() == false )
            {
                mTrans.getexportHM().remove(Integer.valueOf(exportedRes));
                transElement = null;
            }

        }
        return transElement;
    }

    /**
     * Pairs a transcode element with its output path; the result is not stored here.
     */
    public TranscodeElement.ExportedTranscodeElement setExportedTranscode(
            TranscodeElement exportedtranscode, String filePath) {

        TranscodeElement.ExportedTranscodeElement exportobject = new TranscodeElement.ExportedTranscodeElement();
        exportobject.setfilePath(filePath);
        exportobject.setexportedTE(exportedtranscode);

        return exportobject;
    }

    /**
     * Removes the map entry keyed by the current resolution value minus 2, if one is present.
     */
    public void removeSavedTranscode(int exportresolution) {

        if (mTrans.getexportHM().containsKey(
                (mTrans.getResolutionEnumValue() - 2))) {
            mTrans.getexportHM().remove(Integer.valueOf(mTrans.getResolutionEnumValue() - 2));
        }
    }

    /**
     * A put under an existing resolution key replaces the earlier entry.
     */
    public void saveexportedtranscode(
            TranscodeElement transcodeElement, String fileName,
            int exportResolution) {
        mTrans.getexportHM()
                .put(exportResolution,
                        setExportedTranscode(transcodeElement, fileName));
    }

    /**
     * Maps a resolution index through the app adapter and stores it in the shared static field.
     */
    public static void setResolutionValue(int index) {
        resEnumValue = VEApp.gAdaper.getResolutionValue(index);
    }

    /**
     * These delegates all require an adapter to have been set through setAdapter.
     */
    public int getNotificationLayoutID(){
        return mAdapter.getNotificationLayoutID();
    }

    public int getOngoingNotificationLayoutID(){
        return mAdapter.getOngoingNotificationLayoutID();
    }

    public int getOngoingNotificationStringID(){
        return mAdapter.getOngoingNotificationStringID();
    }

    public int getResolutionValue(){
        return mAdapter.getResolutionValue();
    }

    public void initiateNotificationContentView(Context context,RemoteViews contentView){
        mAdapter.initiateNotificationContentView(context,contentView);
    }

    public void updateNotificationContentView(Context context,RemoteViews contentView,int progress, int status){
        mAdapter.updateNotificationContentView(context, contentView, progress, status);
    }

    public void changeNotificationContentView(Context context,RemoteViews contentView){
        mAdapter.changeNotificationContentView(context, contentView);
    }

}
