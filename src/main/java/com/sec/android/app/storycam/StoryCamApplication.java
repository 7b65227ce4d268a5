package com.sec.android.app.storycam;

import android.app.Application;

import com.sec.android.app.ve.AppLifeCycleHandler;
import com.sec.android.app.ve.VEApp;

/**
 * The application: hands its context to the shared library before any
 * activity runs, and tracks whether an activity of the app is started.
 */
public class StoryCamApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        VEApp.setGlobalApplicationContext(this);
        registerActivityLifecycleCallbacks(new AppLifeCycleHandler());
    }
}
