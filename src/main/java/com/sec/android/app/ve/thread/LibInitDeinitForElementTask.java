/*
 * Pool task that initialises or releases native engine resources for one element's file off the UI
 * thread, then reports back on the UI thread with the path and the element's start time. An init
 * reports only when the engine accepts the file; a deinit always reports. Tasks are compared by
 * file path.
 */
package com.sec.android.app.ve.thread;

import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.NativeInterface;

public class LibInitDeinitForElementTask extends SimpleTask {

    private AsyncTaskPool mTaskPool;
    private Element mEle;
    private LibInitForElementTaskListener mListener;
    private boolean mIsInitCall;

    public LibInitDeinitForElementTask(AsyncTaskPool taskPool, Element param,
            LibInitForElementTaskListener extrInfo, boolean isInitCall) {
        mTaskPool = taskPool;
        mEle = param;
        mListener = extrInfo;
        mIsInitCall = isInitCall;
    }

    @Override
    protected Object getParam() {
        return null;
    }

    @Override
    protected Object onBackgroundTask(Object param) {
        String retStr = null;
        // Init returns the path only when EngineInitImage succeeds; null means failure.
        if (mIsInitCall) {
            if (NativeInterface.getInstance().EngineInitImage(
                    mEle.getFilePath())) {
                retStr = mEle.getFilePath();
            }
        } else {
            NativeInterface.getInstance().EngineDeinitImage(mEle.getFilePath());
            retStr = mEle.getFilePath();
        }

        return retStr;
    }

    @Override
    protected void onUIThreadFinally(Object param) {
        if (mIsInitCall) {
            // A failed init sends no callback at all.
            if (param != null) {
                mListener.onMediaInitialized((String) param, mEle.getStartTime());
            }
        } else {
            // Deinit calls back unconditionally with the path and the element's start time.
            mListener.onMediaDeinitialized((String) param, mEle.getStartTime());
        }
    }

    @Override
    protected AsyncTaskPool getPool() {
        return mTaskPool;
    }

    @Override
    public int hashCode() {
        // Returns a constant 0 when assertions are disabled.
        assert (false) : "hashCode not designed";
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean res = true;
        if (this == o)
            return res;

        if (false == (o instanceof LibInitDeinitForElementTask)) {
            res = false;
        } else {
            LibInitDeinitForElementTask task = (LibInitDeinitForElementTask) o;
            // An init task and a deinit task for the same path are equal, so addUniqueTask returns
            // whichever of them is already pending.
            if (task.mEle.getFilePath().compareTo(mEle.getFilePath()) != 0) {
                res = false;
            }
        }
        return res;
    }

    public interface LibInitForElementTaskListener {

        public void onMediaInitialized(String identifier, long startTime);

        public void onMediaDeinitialized(String identifier, long startTime);
    }

}
