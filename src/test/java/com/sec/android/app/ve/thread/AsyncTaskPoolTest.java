package com.sec.android.app.ve.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sec.android.app.storycam.StoryCamHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsyncTaskPoolTest {

    // A task runs its work in the background, hands the result to the UI thread and frees its slot for the next.
    @Test
    public void taskDeliversOnUiThreadAndFreesItsSlot() {
        // One slot, so the second task has to wait until the first task frees the slot.
        final AsyncTaskPool pool = new AsyncTaskPool(1);
        final List<String> delivered = new ArrayList<>();
        class Task extends SimpleTask {
            private final String name;
            Task(String name) {
                this.name = name;
            }
            @Override
            protected Object getParam() {
                return name;
            }
            @Override
            protected Object onBackgroundTask(Object param) {
                // The prefix records which thread ran the work; "ui:" in the result would fail the
                // list check at the end.
                return Looper.myLooper() == Looper.getMainLooper() ? "ui:" + param : "bg:" + param;
            }
            @Override
            protected void onUIThreadFinally(Object result) {
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                delivered.add((String) result);
            }
            @Override
            protected AsyncTaskPool getPool() {
                return pool;
            }
        }
        // Held in an array so the anonymous listener can set it.
        final boolean[] allDone = {false};
        pool.setListener(new AsyncTaskPool.Listener() {
            @Override
            public void allPendingTasksCompleted() {
                allDone[0] = true;
            }
        });
        pool.addTask(new Task("a"));
        pool.addTask(new Task("b"));
        // Checked before any waiting: the results go through the main looper, which has not run
        // yet.
        assertFalse(pool.isAllTasksCompleted());
        // the pool hears of the finish only from the task itself; b runs only once a's slot is freed
        assertTrue(StoryCamHost.waitFor(() -> allDone[0], 3000));
        assertTrue(pool.isAllTasksCompleted());
        // One slot means a finishes and delivers before b starts, so the order is fixed.
        assertEquals(List.of("bg:a", "bg:b"), delivered);
    }
}
