/*
 * Checks that the Application built from the manifest is StoryCamApplication and that VEApp holds
 * it as its initial application. It also checks that AppLifeCycleHandler reports the app in the
 * foreground only between an activity's start/resume and its pause/stop.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.sec.android.app.ve.AppLifeCycleHandler;
import com.sec.android.app.ve.VEApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryCamApplicationTest {

    // The start: the manifest's Application hands its context to VEApp and tracks started activities.
    @Test
    public void applicationSetsContextAndReportsForegroundWhileStarted() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof StoryCamApplication);
        assertSame(app, VEApp.getInitialApplication());

        // The activity is only created, so it must not count as foreground yet.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        assertFalse(AppLifeCycleHandler.isApplicationInForeground());
        controller.start().resume();
        assertTrue(AppLifeCycleHandler.isApplicationInForeground());
        // Pausing and stopping the only started activity drops the foreground state again.
        controller.pause().stop();
        assertFalse(AppLifeCycleHandler.isApplicationInForeground());
        controller.destroy();
    }
}
