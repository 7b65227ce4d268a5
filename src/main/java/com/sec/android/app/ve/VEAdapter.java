/*
 * Declares what the host app supplies: a loading icon, the app icon, a resolution for a height,
 * the share activity name and native library loading.
 */
package com.sec.android.app.ve;

import android.graphics.Bitmap;

public interface VEAdapter {

	public Bitmap getLoadingIconBitmap();

	public int getAppIconResource();

	public int getResolutionValue(int height);

	public String getProjectShareHandlerActivity();

	public abstract void loadNativeLibraries();
}
