package com.sec.android.app.ve.thread;

import android.os.AsyncTask;

/**
 * A task run by {@link AsyncTaskPool}: the pool starts it with no params, so
 * the task supplies its own through {@link #getParam()}. The result is handed
 * to {@link #onUIThreadFinally(Object)} on the UI thread, and then the pool is
 * told that the task has finished so that it can start the next one.
 */
public abstract class SimpleTask extends AsyncTask<Object, Void, Object> {

    protected abstract Object getParam();

    protected abstract Object onBackgroundTask(Object param);

    protected abstract void onUIThreadFinally(Object result);

    protected abstract AsyncTaskPool getPool();

    @Override
    protected Object doInBackground(Object... params) {
        return onBackgroundTask(getParam());
    }

    @Override
    protected void onPostExecute(Object result) {
        onUIThreadFinally(result);

        AsyncTaskPool pool = getPool();
        if (pool != null) {
            pool.onTaskFinished(this);
        }
    }
}
