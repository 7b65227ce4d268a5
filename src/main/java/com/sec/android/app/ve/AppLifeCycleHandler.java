package com.sec.android.app.ve;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks the started activities of the application, so that export and the
 * native engine know whether the user can currently see the app.
 */
public class AppLifeCycleHandler implements Application.ActivityLifecycleCallbacks {

	private static int mStartedActivities = 0;

	public static boolean isApplicationInForeground() {
		return mStartedActivities > 0;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		mStartedActivities++;
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
		mStartedActivities--;
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
