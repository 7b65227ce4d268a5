/*
 * Renders editor preview frames on one worker thread through NativeInterface. Callers post
 * requests with addOperation into a single pending slot, so a request not yet picked up is
 * replaced by the next one. Each pass of the run loop takes that job and checks that its first
 * element is still in the adapter's current TranscodeElement. It keeps one decoder open for the
 * last file path and either previews the frame or draws a black frame. When no job is left it may
 * close the decoder, calls onFrameThreadCleared, and waits on its own monitor until addOperation,
 * setSurfaceAvailable, clearPendingOperation or terminate wakes it.
 */
package com.sec.android.app.ve.preview;

import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.NativeInterface;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.util.CommonUtils;

import java.util.List;

public class PreviewFrameThread extends Thread {

    /**
     * All of these callbacks are called from the worker thread inside run, not from the caller's
     * thread.
     */
    public static interface PreviewFrameThreadAdapter {
        void onFrameThreadCleared();
        void onPreviewFrameUpdated();
        TranscodeElement getCurrentTranscodeElement();
        void setEngineSurface();
    };

    /**
     * Holds the arguments of one addOperation call until the worker takes it.
     */
    private static class Job {

        public Element firstElement;
        public Element secondElement;
        public int time;
        public int width;
        public int height;
        public int previewType;
        public float storyBoardTime;
        public List<ClipartParams> clipartList;
        public List<ClipartParams> drawList;

        public Job(Element firstElement, Element secondElement, long time, int width, int height, int type,
                float storyBoardTime, List<ClipartParams> clipartList, List<ClipartParams> drawList) {
            this.firstElement = firstElement;
            this.secondElement = secondElement;
            this.width = width;
            this.height = height;
            // The long time is narrowed to int here, so values above Integer.MAX_VALUE lose their
            // high bits.
            this.time = (int)time;
            this.previewType = type;
            this.storyBoardTime = storyBoardTime;
            this.clipartList = clipartList;
            this.drawList = drawList;
        }
    };

    /**
     * Checked at the top of every loop pass and before waiting, so setting it ends the loop after
     * the current pass.
     */
    private boolean mTerminate = false;
    private PreviewFrameThreadAdapter mAdapter;
    /**
     * A one-slot mailbox: addOperation overwrites it and run takes and clears it under this
     * object's monitor.
     */
    private Job mPendingJob;
    /**
     * Path whose decoder is currently open; null means no decoder is open.
     */
    private String mInitFile;
    /**
     * Type of the open file's element; 2 makes the image engine be opened and closed as well when
     * EngineInitImageOnFly is set.
     */
    private int mCurrentElementType = 0;
    private boolean mSurfaceAvailable = false;
    /**
     * While true, the idle step in run leaves the current decoder open instead of closing it.
     */
    private boolean isUIThreadBusy = false;
    /**
     * One-shot request: cleared right after the first successful preview that calls
     * onPreviewFrameUpdated.
     */
    private boolean mNeedCallbackAfterPreview = false;

    /**
     * Only a thread that is not alive is started and given the adapter; calling this again on a
     * running thread keeps the first adapter.
     */
    public PreviewFrameThread init(PreviewFrameThreadAdapter callBack) {

        if(isAlive() == false) {
            setPriority(MAX_PRIORITY);
            start();
            mInitFile = null;
            mAdapter = callBack;
        }
        return this;
    }

    //Caution : call only from Decode thread
    private boolean deInitCurrentFile(){
        if (mInitFile != null) {
            if(VEApp.EngineInitImageOnFly && (mCurrentElementType == 2))//Close Image
                NativeInterface.getInstance().EngineDeinitImage(mInitFile);

            NativeInterface.getInstance().deInitDecoderForFile(mInitFile);
        }
        mInitFile = null;
        mCurrentElementType = 0;
        return true;
    }

    public void setUIThreadIsLoaded(boolean loaded)
    {
        isUIThreadBusy = loaded;
    }

    /**
     * Builds a Job from the arguments; for example a previewtype of 5 is stored as 1.
     */
    public void addOperation(Element firstElement, Element secondElement,
            long time, int width, int height, int previewtype, float storyBoardTime,
            List<ClipartParams> clipartList, List<ClipartParams> drawList) {
        // Only preview types 0 and 1 are supported; anything else falls back to 1
        if (previewtype != 0 && previewtype != 1) {
            previewtype = 1;
        }
        synchronized (this) {
            mPendingJob = new Job(firstElement, secondElement, time, width, height, previewtype, storyBoardTime,
                    clipartList, drawList);
            // Wakes the worker if it is waiting at the end of run.
            notify();
        }
    }

    public void requestCallbackAfterPreviewUpdate(boolean requestCallback) {
        mNeedCallbackAfterPreview = requestCallback;
    }

    /**
     * The notify makes the worker run another pass after the surface state changes.
     */
    public void setSurfaceAvailable(boolean available) {
        mSurfaceAvailable = available;
        synchronized (this) {
            notify();
        }
    }

    public boolean isSurfaceAvailable() {
        return mSurfaceAvailable;
    }

    /**
     * Drops any queued job and wakes the worker; clearing isUIThreadBusy lets the idle step close
     * the decoder.
     */
    public void clearPendingOperation() {
        mPendingJob = null;

        synchronized (this) {
            notify();
        }
        isUIThreadBusy = false;
    }

    /**
     * Setting the flag before clearPendingOperation's notify means the woken loop sees it and
     * exits instead of waiting again.
     */
    public void terminate() {
        mTerminate = true;
        clearPendingOperation();
    }

    @Override
    public void run() {
        while (mTerminate == false) {
            Job onGoingJob;
            // Taking and clearing the slot under the lock means each posted job is handled at most
            // once.
            synchronized (this) {
                onGoingJob = mPendingJob;
                mPendingJob = null;
            }

            TranscodeElement trans = null;

            if (mAdapter != null) {
                trans = mAdapter.getCurrentTranscodeElement();
            }


            // A job taken while the surface is unavailable or no transcode element exists is
            // dropped, not kept for later.
            if (trans != null && onGoingJob != null &&
                    onGoingJob.firstElement != null &&
                    mSurfaceAvailable) {

                try {
                    // An element no longer in the current list is shown as a black frame and its
                    // decoder is closed.
                    if (trans.getElementList().contains(onGoingJob.firstElement)) {
                        int time = onGoingJob.time;

                        onGoingJob.firstElement.isStartElement(trans);
                        onGoingJob.firstElement.isEndElement(trans);
                        Element newFirstElement = null, newSecondElement = null;
                        newFirstElement = onGoingJob.firstElement;
                        // The native preview works on deep copies, so later edits to the caller's
                        // elements and lists do not reach it.
                        newFirstElement = (Element)CommonUtils.deepCopy(newFirstElement);
                        if (onGoingJob.secondElement != null) {
                            newSecondElement = onGoingJob.secondElement;
                            newSecondElement = (Element)CommonUtils.deepCopy(newSecondElement);
                        }

                        List<ClipartParams> clipartCopy = null;

                        if (onGoingJob.clipartList != null) {
                            clipartCopy = (List<ClipartParams>)CommonUtils.deepCopy(onGoingJob.clipartList);
                        }
                        List<ClipartParams> drawCopy = null;

                        if (onGoingJob.drawList != null) {
                            drawCopy = (List<ClipartParams>)CommonUtils.deepCopy(onGoingJob.drawList);
                        }

                        // Nothing is previewed while an export is running.
                        if (VEApp.gExport.isExportRunning() == false && newFirstElement != null && newFirstElement.getFilePath() != null) {

                            if(VEApp.getJNIVersion() != 2.0f) {
                                mAdapter.setEngineSurface();
                            }

                            // Switching files closes the old decoder first; for example, going
                            // from a.mp4 to b.jpg closes a.mp4, and b.jpg is then opened below.
                            if (mInitFile != null && mInitFile.compareTo(newFirstElement.getFilePath()) != 0) {
                                deInitCurrentFile();
                                mCurrentElementType = newFirstElement.getType();
                            }

                            if (mInitFile == null) {
                                mCurrentElementType = newFirstElement.getType();
                                if(VEApp.EngineInitImageOnFly && (mCurrentElementType == 2))
                                    NativeInterface.getInstance().EngineInitImage(newFirstElement.getFilePath());

                                // The path is stored only if opening succeeds; otherwise the later
                                // check finds no file and shows a black frame.
                                if (NativeInterface.getInstance().initDecoderForFile(trans.getAssetManager(), newFirstElement.getFilePath()) == true) {
                                    mInitFile = newFirstElement.getFilePath();
                                }
                            }
                            if (mInitFile != null) {
                                NativeInterface.getInstance().previewFrame(newFirstElement, newSecondElement, time,
                                        onGoingJob.width, onGoingJob.height, onGoingJob.previewType, clipartCopy, drawCopy,
                                        onGoingJob.storyBoardTime);

                                if (mNeedCallbackAfterPreview) {
                                    mAdapter.onPreviewFrameUpdated();
                                    mNeedCallbackAfterPreview = false;
                                }
                            }
                            else
                            {
                                displayBlackFrame(trans);
                            }
                        }
                    } else {
                        if (VEApp.gExport.isExportRunning() == false) {
                            LogUtils.log("Preview frame black");
                            this.deInitCurrentFile();
                            displayBlackFrame(trans);
                        }
                    }
                } catch(Exception e) {
                    // Any exception ends only the current job; the loop continues to the idle
                    // step.
                    e.printStackTrace();
                }
            }

            // If a new job arrived during rendering, the slot is non-null and the loop runs again
            // at once without waiting.
            synchronized (this) {
                if (mPendingJob == null) {
                    try {
                        // The decoder is closed while idle unless setUIThreadIsLoaded(true) marked
                        // the UI busy.
                        if (isUIThreadBusy == false)
                            deInitCurrentFile();
                        if (mAdapter != null)
                            mAdapter.onFrameThreadCleared();

                        // After terminate the wait is skipped so the loop condition can end the
                        // thread.
                        if(mTerminate == false)
                            wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Opens a decoder with a null path, previews null elements at size 0 with type 1, then closes
     * it; mInitFile is left unchanged.
     */
    private void displayBlackFrame(TranscodeElement trans) {
        NativeInterface.getInstance().initDecoderForFile(trans.getAssetManager(), null);
        NativeInterface.getInstance().previewFrame(null, null, 0, 0, 0, 1, null, null, 0);
        NativeInterface.getInstance().deInitDecoderForFile(null);
    }
}
