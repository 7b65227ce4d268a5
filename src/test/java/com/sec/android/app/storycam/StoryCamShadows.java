package com.sec.android.app.storycam;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Where Robolectric's stand-ins for the device do less than the device on StoryCam's paths. Registered for
 * every test (and the launcher) in robolectric.properties, so all run in one sandbox configuration.
 */
public class StoryCamShadows {

    /** Android's Toast.makeText takes a null text (VEApp.showToast sets the text afterwards); Robolectric's throws. */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // Null becomes an empty string so Robolectric's makeText accepts it; any other text is
            // passed on unchanged.
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    /** The device's media scanner indexes the file and calls back with its MediaStore Uri; Robolectric's only records the path. */
    @Implements(MediaScannerConnection.class)
    public static class CallingBackScanner extends ShadowMediaScannerConnection {
        /**
         * Static and not cleared by this class, so scanned paths outlast the call and the test
         * that scanned them.
         */
        private static final Map<String, Uri> scanned = new HashMap<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            // Robolectric's own record of the scanned paths is kept; the Uri and callback below
            // are added on top of it.
            ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
            for (String path : paths) {
                // Ids follow the map's size: the first path scanned gets the external files Uri
                // plus "/1", the next "/2".
                Uri uri = Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), String.valueOf(scanned.size() + 1));
                scanned.put(path, uri);
                if (callback != null) {
                    // Posted to the main looper rather than called inline, so the callback runs
                    // only when the test lets the main looper run.
                    new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, uri));
                }
            }
        }

        /** The Uri the scanner gave the file at this path, or null if it was never scanned. */
        public static Uri uriOf(String path) {
            return scanned.get(path);
        }
    }
}
