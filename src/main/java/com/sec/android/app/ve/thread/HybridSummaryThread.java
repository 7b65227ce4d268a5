/*
 * Builds an automatic summary project on its own thread: an optional native analysis of the source
 * element, then a native summary whose clips are copied into summaryTranscodeElement. The outcome
 * is posted to the caller's mHandler as MSG_SUMMARY_SUCCESS, MSG_SUMMARY_STOPPED or
 * MSG_SUMMARY_FAILURE. A screen-bright wake lock is held during the work. It is released at once
 * on failure, or three seconds after success through a second handler. stopSummary, called from
 * another thread, sets mForceStop and halts the engine so that a failed run is reported as
 * stopped.
 */
package com.sec.android.app.ve.thread;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.samsung.app.video.editor.external.Constants;
import com.samsung.app.video.editor.external.Edit;
import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.NativeInterface;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.common.LogUtils;

import java.util.List;
import java.util.Vector;

public class HybridSummaryThread extends Thread {
    private TranscodeElement mCurrentTranscodeElement;
    private TranscodeElement summaryTranscodeElement;
    public static final int MSG_SUMMARY_FAILURE = 122;
    
    long mSummaryDuration;
    private Context mContext;
    public static final int MSG_SUMMARY_SUCCESS = 123;
    public static final int MSG_SUMMARY_STOPPED = 124;
    public static final int MSG_SUMMARY_FILE_ERROR = 126;
    public static final int MSG_DELAY_SUMMARY_WAKELOCK = 125;
    
    boolean previewPlayafterSum;
    long posAfterSummPlay;
    PowerManager.WakeLock wakelock;
    

    private boolean mForceStop;
    private int mode;
    public static final int VIDEO_SUMMARY = 1003;
    static final int SUMMARY_SUCCESS = 0;
    static final int SUMMARY_ERROR = 1;

    private String path[] = new String[1];
    /**
     * When false, run skips createSummaryInstance and treats the analysis as successful.
     */
    private boolean analysisRequired = true;

    Handler mHandler;
    public static final int SUMMARY_ANALYSIS_SUCCESS = 1;

    /**
     * This constructor is for Theme Generation or Hybrid Summary
     */
    public HybridSummaryThread(Handler handler, int mediaTaskType, Context context,
            TranscodeElement edit, long summaryTime, Bundle appExtras, int mode,
            TranscodeElement transcode, boolean runAnalysis, boolean mPreviewPlaybackbool, long position) {
        this.mHandler = handler;
        mContext = context;
        mCurrentTranscodeElement = edit;
        mSummaryDuration = summaryTime;
        previewPlayafterSum = mPreviewPlaybackbool;
        posAfterSummPlay = position;
        this.mode = mode;
        summaryTranscodeElement = transcode;
        mForceStop = false;
        this.analysisRequired = runAnalysis;
    }

    @Override
    public void run() {
        // Starts at the success code so that, with analysis skipped, the summary step still runs.
        int summarySuccess = SUMMARY_ANALYSIS_SUCCESS;
        // With no Context nothing runs and no message is posted to mHandler.
        if (mContext != null) {
            PowerManager pm = (PowerManager) mContext
                    .getSystemService(Context.POWER_SERVICE);
            wakelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                    "VE Export Thread");
            wakelock.acquire();

            boolean isSummarySuccess = false;

            if (analysisRequired) {
                summarySuccess = NativeInterface.getInstance()
                        .createSummaryInstance(
                                mCurrentTranscodeElement,
                                Constants.AUTOEDIT_MODE_AUTO,
                                1);
            }
            // The engine reports success as 1; zero or negative values take the failure path
            // below.
            if (summarySuccess == SUMMARY_ANALYSIS_SUCCESS) {

                isSummarySuccess = createThemeSummaryProject();
            }

            if (!isSummarySuccess) {
                releaseWakelock();
            } else {
                // On success the lock is kept a further 3 seconds; the inner handler releases it
                // on the looper of the thread that created this object.
                handler.removeMessages(MSG_DELAY_SUMMARY_WAKELOCK);
                handler.sendMessageDelayed(
                        Message.obtain(handler, MSG_DELAY_SUMMARY_WAKELOCK),
                        1000 * 3l);
            }

            if (!isSummarySuccess) {
                int msg;
                if (mForceStop) {
                    msg = MSG_SUMMARY_STOPPED;
                } else {
                    msg = MSG_SUMMARY_FAILURE;
                }
                LogUtils.criticalLog("LIBRARY", "RESULT RETURN BY ENGINE "
                        + summarySuccess);
                // A zero or negative engine code adds MSG_SUMMARY_FILE_ERROR as arg1 and the
                // code's magnitude as arg2, so -3 gives arg2 3. If analysis passed but project
                // creation failed, summarySuccess is still 1 and only the bare message is sent.
                if (summarySuccess < 1) {
                    mHandler.sendMessageDelayed(Message.obtain(mHandler,
                            msg, MSG_SUMMARY_FILE_ERROR, Math.abs(summarySuccess)), 10);
                } else {
                    mHandler.sendMessageDelayed(Message.obtain(mHandler, msg), 10);
                }

                mForceStop = false;
            } else {
                if (mContext == null) {
                    LogUtils.log("context is null");

                }
                // arg1 carries the resume position truncated to int and obj the boxed preview
                // flag; the message is posted after one second.
                mHandler.sendMessageDelayed(Message.obtain(mHandler,
                        MSG_SUMMARY_SUCCESS, (int) posAfterSummPlay,
                        (int) 0, previewPlayafterSum),
                        (1000));
            }
        }
    }

    /**
     * The flag is set before the engine is stopped, so the failing run that follows reports
     * MSG_SUMMARY_STOPPED.
     */
    public void stopSummary() {
        mForceStop = true;
        NativeInterface.getInstance().stopEngineSummary();
    }



    public TranscodeElement getSummaryTranscode() {
        return summaryTranscodeElement;
    }

    public String[] getFinalPath() {
        return path;
    }

    /**
     * The field is nulled after release, so repeated calls from the run thread or the delayed
     * message do nothing.
     */
    public void releaseWakelock() {
        if (wakelock != null && wakelock.isHeld()) {
            wakelock.release();
            wakelock = null;
        }
    }

    private boolean createThemeSummaryProject() {
        TranscodeElement oldTranscodeElement = mCurrentTranscodeElement;

        // A non-zero return is a handle to the engine's summary output, which is freed with
        // _freeSummaryOutput once its list is read.
        int outProject = NativeInterface.getInstance()
                .createSummaryFromEngine(oldTranscodeElement,
                        summaryTranscodeElement, mSummaryDuration, mode);
        summaryTranscodeElement.setSummaryProject(false);

        if (outProject != 0) {

            // The copy keeps the original clips as templates; the loop below removes index 0 count
            // times to empty the live list.
            int count = summaryTranscodeElement.getElementCount();
            TranscodeElement summaryTranscodeElementCopy = new TranscodeElement(
                    summaryTranscodeElement);

            for (int i = 0; i < count; i++) {
                summaryTranscodeElement
                        .removeElement(summaryTranscodeElement.getElement(0));
            }

            // Unbounded loop: the engine fills element k, and a null filePath marks the end of its
            // list. Templates cycle with k % count, so with 3 clips element 4 is built from clip
            // 1.
            for (int k = 0;; k++) {
                Element elem = new Element(
                        summaryTranscodeElementCopy.getElement(k % count));

                Edit edit = new Edit();
                edit.setType(1);
                edit.setVolumeLevel(-1);
                // Cleared so that only the engine sets it; a path still null is how the end of the
                // list is detected.
                elem.filePath = null;
                elem.addEdit(edit);

                NativeInterface
                        .getInstance()
                        ._getSummaryElementInElementListAt(elem, outProject, k);

                if (elem.filePath == null) {
                    NativeInterface.getInstance()
                            ._freeSummaryOutput(outProject);

                    updateTimingInfoForGroup(summaryTranscodeElement,
                            oldTranscodeElement);
                    summaryTranscodeElement.overlapTransitionsHandling();

                    return true;
                } else if (elem.getEndTime() > elem.getStartTime()) {

                    // Zero-length or reversed ranges are skipped; valid clips are marked
                    // auto-edited and appended.
                    elem.setAutoEdited(true);
                    // The group ID identifies the source clip in the old project; when that clip
                    // has a type-1 edit, a copy is added to the new element.
                    Element originalEle = oldTranscodeElement
                            .getElementWithID(elem.getGroupID());

                    if (originalEle != null && originalEle.getEdit(1) != null
                            && edit.getVolumeLevel() == -1) {
                        elem.addEdit(new Edit(originalEle.getEdit(1)));
                    }

                    // Sets the effect end to the clip length, so start 1000 and end 4000 give
                    // 3000.
                    elem.setEffectEndTime((int) (elem.getEndTime() - elem.getStartTime()), 4);

                    summaryTranscodeElement.addElement(elem, false);
                }
            }
        } else {
            return false;
        }
    }

    /**
     * For each group ID from 0 to getMaxGroupID, gathers that group's elements in list order and
     * stamps shared timing on each of them.
     */
    private void updateTimingInfoForGroup(
            TranscodeElement summaryTranscodeElement,
            TranscodeElement oldTranscodeElement) {

        List<Element> list = summaryTranscodeElement.getElementList();
        int count = summaryTranscodeElement.getMaxGroupID();
        for (int j = 0; j <= count; j++) {
            List<Element> groupList = new Vector<Element>();
            int listSize = list.size();
            for (int i = 0; i < listSize; i++) {
                Element element = (list.get(i));
                if (j == element.getGroupID()) {
                    groupList.add(element);
                }
            }
            long totalDuration = summaryTranscodeElement
                    .getSummaryGroupTotalTime(groupList);
            // An ID with no elements gives an empty group and the inner loop body never runs, so
            // get(0) is not reached.
            int groupSize = groupList.size();

            for (int i = 0; i < groupSize; i++) {
                Element element = groupList.get(i);

                Element groupFirstEle = groupList.get(0);
                Element groupLastEle = groupList.get(groupList.size() - 1);
                // Group start comes from the first element and group end from the last, in list
                // order.
                element.setGroupStartTime(groupFirstEle.getStartTime());
                element.setGroupDuration(totalDuration);
                if (oldTranscodeElement != null
                    && oldTranscodeElement.getElementWithID(element
                                    .getGroupID()) != null) {
                    // Split time is taken from the original clip whose ID equals the group ID, if
                    // the old project still has it.
                    element.setSplitTime(oldTranscodeElement
                            .getElementWithID(element.getGroupID())
                            .getSplitTime());
                }
                element.setGroupEndTime(groupLastEle.getEndTime());
                // This element's share of the group, so 2000 ms in a group lasting 5000 ms gives
                // 0.4.
                float ratio = (float) (element.getEndTime() - element
                        .getStartTime())
                        / element.getGroupDuration();
                element.setElementRatioInGroup(ratio);
            }
        }
    }

    // Releases the wake lock a while after a successful summary
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception while releasing is printed, not thrown, so the looper keeps running.
            try {
                switch (msg.what) {
                    case MSG_DELAY_SUMMARY_WAKELOCK:
                        releaseWakelock();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
