/*
 * Wraps android.util.Log: both log overloads write only while the static DEBUG flag is set, and
 * criticalLog always writes; DEBUG starts false.
 */
package com.sec.android.app.ve.common;

import android.app.Activity;
import android.util.Log;

import com.samsung.app.video.editor.external.NativeInterface;

/**
 * Utility class for debug logging.
 *
 */
public class LogUtils {

    private static boolean DEBUG;
    public static final String TAG = "VideoEditor_AutomationTest";

    static {
        DEBUG = false;
    }

    /**
     * Uses the fixed tag VideoEditorAppTab, not TAG.
     */
    public static void log(String msg) {
        if (DEBUG) {
            Log.d("VideoEditorAppTab", msg);
        }
    }

    public static void log(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    /**
     * Logs regardless of the debug flag.
     *
     * @param tag String
     * @param msg String
     */
    public static void criticalLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Calls _currentBinaryType(1) on the native instance, then leaves DEBUG false.
     */
    public static void checkDebugOptions(Activity a) {
        NativeInterface.getInstance()._currentBinaryType(1);
        DEBUG = false;
    }
}
