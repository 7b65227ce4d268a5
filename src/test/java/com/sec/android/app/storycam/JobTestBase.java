package com.sec.android.app.storycam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;
import com.sec.android.app.storycam.summary.Summary;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A job test drives one VideoEditorLiteActivity and closes it afterwards (the app's statics outlive the test). */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    /**
     * Each test sets this, and teardown skips it when it is still null.
     */
    protected ActivityController<VideoEditorLiteActivity> controller;

    @After
    public void closeActivity() {
        if (controller != null) {
            // The activity is taken through pause, stop and destroy so the next test does not find
            // it still alive.
            controller.pause().stop().destroy();
        }
    }

    /** Lets time pass until the story is (re)built. */
    protected static void storyReady() {
        // The result of the wait is ignored, so after 5000 ms the caller goes on even if the story
        // is not ready.
        StoryCamHost.waitFor(() -> VEAppSpecific.gDataMgr.getCurrentTranscodeElement() != null && !Summary.isSummaryRunning(), 5000);
        StoryCamHost.settle(100);
    }

    /** The user opens the background music screen from the menu. */
    protected void enterBgm() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the action bar ignores a tap within 500 ms of the previous one
        controller.get().onOptionsItemSelected(StoryCamHost.menuItem(controller.get(), R.id.lite_bgm_menuitem));
        StoryCamHost.idle();
    }

    /** The user taps Done in the action bar and the story is rebuilt. */
    protected void done() {
        controller.get().getActionBar().getCustomView().findViewById(R.id.done_text).performClick();
        storyReady();
    }
}
