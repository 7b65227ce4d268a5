package com.sec.android.app.ve.util;

import android.content.Context;

/**
 * Samsung Apps (store) product ids.
 */
public class STORProvider {

    /**
     * The id that follows "samsungapps://ProductDetail/" for the given
     * package: Samsung Apps takes the package name itself, as the other
     * store links of the project do (e.g. VEDownloadOpenStoreListener).
     */
    public static String getSamsungProductId(Context context, String packageName) {
        return packageName;
    }
}
