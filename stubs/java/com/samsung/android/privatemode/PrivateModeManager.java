// Stands in for Samsung's PrivateModeManager (the "Private mode" of Samsung firmware).
// Private mode is a Samsung device feature: this device is never in private mode,
// and its private folder is a folder under the app's files dir.
package com.samsung.android.privatemode;

import android.content.Context;

import java.io.File;

public class PrivateModeManager {

    public static String getPrivateStorageDir(Context context) {
        return new File(context.getFilesDir(), "private").getAbsolutePath();
    }

    public static boolean isPrivateMode() {
        return false;
    }
}
