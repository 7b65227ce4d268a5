/*
 * Runs SimpleTask jobs on AsyncTask's shared thread pool while keeping at most mCount of them
 * started at once, and holds the rest in a FIFO queue. Adding a task, a task finishing, or a
 * delayed handler message each call runIfPossible. That method starts one queued task, prunes
 * finished ones, and re-posts itself every 100 ms while it makes progress. The queue and running
 * list are unsynchronised ArrayLists shared by every entry point and by the handler, which runs on
 * the looper of the thread that constructed the pool. A Listener hears when both lists drain after
 * a finish.
 */
package com.sec.android.app.ve.thread;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class AsyncTaskPool {
    /* Default task count */
    public static final int       DEF_MAX_TASK_COUNT = 10;
    private Listener mListener;

    /**
     * Upper bound on tasks started at once; runIfPossible checks it before starting another.
     */
    private final int       mCount;
    private final ArrayList<SimpleTask> mTaskQueue = new ArrayList<SimpleTask>();
    private final ArrayList<SimpleTask> mRunningTasks;

    public AsyncTaskPool(int aTasks) {
        mRunningTasks = new ArrayList<SimpleTask>(aTasks);
        mCount = aTasks;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread constructing the pool;
     * each message simply re-runs runIfPossible.
     */
    private final Handler mCheckAgainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            runIfPossible();
        }
    };

    public SimpleTask addTask(SimpleTask task) {
        mTaskQueue.add(task);
        runIfPossible();
        return task;
    }

    public boolean isAllTasksCompleted() {
        return (mRunningTasks.size() == 0 && mTaskQueue.size() == 0);
    }

    /**
     * Returns the running or queued task equal to this one, else queues the new task and returns
     * it; equality comes from the subclass equals, for example the same file path.
     */
    public SimpleTask addUniqueTask(SimpleTask task) {
        SimpleTask dTask = getDuplicateTask(task);

        if (dTask == null) {
            dTask = addTask(task);
        }

        return dTask;
    }

    public SimpleTask addUniqueTaskToTop(SimpleTask task) {
        SimpleTask dTask = getDuplicateTask(task);

        if (dTask == null) {
            // Inserting at the head makes the next start pick this task before older queued ones.
            mTaskQueue.add(0, task);
            runIfPossible();
        }
        return dTask;
    }

    public boolean removeTaskIfPending(SimpleTask task) {
        int count = mTaskQueue.size() - 1;
        boolean res = false;

        // Walks backwards so removing an index does not shift entries still to be visited; every
        // equal queued copy is removed, while running tasks are left alone.
        for (int i = count; i >= 0; i--) {
            if (mTaskQueue.get(i).equals(task)) {
                mTaskQueue.remove(i);
                res = true;
            }
        }

        return res;
    }

    public void clearOrCancelTasks() {
        int count = mRunningTasks.size() - 1;
        for (int i = count; i >= 0; i--) {
            final SimpleTask task = mRunningTasks.get(i);
            // Only tasks still running are cancelled with interrupt; pending or finished ones are
            // just dropped from the list.
            if (AsyncTask.Status.RUNNING == task.getStatus()) {
                task.cancel(true);
            }
            mRunningTasks.remove(i);
        }

        mTaskQueue.clear();
        System.gc();

    }

    public void onTaskFinished(SimpleTask task) {
        mRunningTasks.remove(task);
        runIfPossible();

        // The listener fires only when nothing is running and nothing is queued, even after the
        // restart attempt above.
        if (mRunningTasks.size() == 0 && mTaskQueue.size() == 0) {
            if (mListener != null) {
                mListener.allPendingTasksCompleted();
            }
        }
    }

    public void setListener(Listener aListener) {
        mListener = aListener;
    }

    /**
     * Starts at most one queued task per call. With mCount 2 and five queued tasks, one starts now
     * and the 100 ms recheck starts the second. The next recheck finds the pool full and no
     * finished task, so nothing more is scheduled until onTaskFinished.
     */
    private void runIfPossible() {
        boolean checkAgain = false;
        if (mRunningTasks.size() < mCount) {
            checkAgain = moveATaskToRunState();
        }

        int count = mRunningTasks.size() - 1;

        for (int i = count; i >= 0; i--) {
            SimpleTask runTask = mRunningTasks.get(i);

            if (AsyncTask.Status.FINISHED == runTask.getStatus()) {
                mRunningTasks.remove(runTask);
                checkAgain = true;
            }
        }

        if (checkAgain) {
            // Drops any pending recheck first so at most one is outstanding.
            mCheckAgainHandler.removeMessages(MSG_TASK_POOL);
            mCheckAgainHandler.sendEmptyMessageDelayed(MSG_TASK_POOL, 100);
        }
    }

    private boolean moveATaskToRunState() {
        boolean moved = false;

        if (mTaskQueue.size() != 0) {
            SimpleTask task = mTaskQueue.get(0);
            // Added to the running list before execute so the running count already includes it.
            mRunningTasks.add(task);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
            mTaskQueue.remove(task);
            moved = true;
        }

        return moved;
    }

    private SimpleTask getDuplicateTask(SimpleTask task) {
        SimpleTask addedTask;

        if (mTaskQueue == null || mRunningTasks == null) {
            return null;
        }

        // Running tasks are searched before queued ones, so a running match is returned first.
        int count = mRunningTasks.size();
        for (int i = 0; i < count; i++) {
            addedTask = mRunningTasks.get(i);
            if (addedTask.equals(task)) {
                return addedTask;
            }
        }

        count = mTaskQueue.size();
        for (int i = 0; i < count; i++) {
            addedTask = mTaskQueue.get(i);
            if (addedTask.equals(task)) {
                return addedTask;
            }
        }
        return null;
    }

    public static class Listener {
        public void allPendingTasksCompleted() {
        }
    }
    private static final int MSG_TASK_POOL = 201;
}
