/*
 * Holds process-wide editor state in static fields: the application Context, the host VEAdapter,
 * shared managers for background music, thumbnails, themes, export and plugins, and a list of
 * timeline listeners. setGlobalApplicationContext must run before init and before most helpers,
 * because they dereference gContext without a null check. init then stores the adapter and clears
 * leftover .tmp files from the export folder. The other helpers wrap Context calls for resources,
 * services, private files and toasts, and notifyOnTimeLineChanged passes a timeline change to each
 * registered ApplicationNotifier.
 */
package com.sec.android.app.ve;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import com.sec.android.app.ve.bgm.BGMManager;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.export.Export;
import com.sec.android.app.ve.projectsharing.ProjectPluginFramework;
import com.sec.android.app.ve.theme.Download;
import com.sec.android.app.ve.theme.ThemeManager;
import com.sec.android.app.ve.thumbcache.ThumbnailFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.ArrayList;

public class VEApp {

	public static Context getInitialApplication() {
		return gContext;
	}

	/**
	 * Association with BGM.Will return BGMList and bgmFilePaths for different BGMModes
	 */
	public static BGMManager gBGMManager = new BGMManager();

	/**
	 * Null until init stores the adapter passed to it.
	 */
	public static VEAdapter gAdaper = null;

	public static ThumbnailFetcher gThumbFetcher = new ThumbnailFetcher();

	/**
	 * Created lazily by the first addTimeNotifier call; until then the remove, clear and notify
	 * methods do nothing.
	 */
	private static volatile ArrayList<ApplicationNotifier> mNotifier = null;

	public static boolean EngineInitImageOnFly = false;

	private static float mCurrentJNIVersion = 0;

	public static boolean isThreadBasedInitImges = false;

	/**
	 * Throws IllegalStateException when no context has been set, and in that case the adapter is
	 * not stored either.
	 */
	public static void init(VEAdapter adap) throws IllegalStateException {

		if (gContext == null) {
			throw new IllegalStateException("Application Context is not set. setApplication context before calling this method");
		}

		gAdaper = adap;

		// deleting temp files
		File file = new File(ConfigUtils.EXPORT_PATH);
		// A missing export folder, or a list call that returns null, leaves the cleanup step with
		// nothing to do.
		if (file.exists()) {
			String[] allfileName = file.list();
			if (allfileName != null) {
				for (String fileName : allfileName) {
					if (fileName.endsWith(".tmp")) {
						// The path is formed by appending the name straight onto EXPORT_PATH, so
						// it names the listed file only when that path ends in a separator.
						File tempFile = new File(ConfigUtils.EXPORT_PATH + fileName);
						// The result of delete is ignored, so a file that cannot be removed is
						// skipped silently.
						tempFile.delete();
					}
				}
			}
		}
	}

	@SuppressLint("StaticFieldLeak")
	private static Context gContext;

	public static void setGlobalApplicationContext(Context context) {
		gContext = context;
	}

	public static LayoutInflater getInflater() {
		return (LayoutInflater) gContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static int getColor(int resId) {
		return gContext.getResources().getColor(resId);
	}

	public static int getPixDimen(int resId) {
		return gContext.getResources().getDimensionPixelSize(resId);
	}

	public static Drawable getDrawable(int resId) {
		return gContext.getResources().getDrawable(resId);
	}

	public static String getLocaleName() {
		return gContext.getResources().getConfiguration().locale.getDisplayName();
	}

	public static String getStringValue(int resId) {
		String strval = gContext.getResources().getString(resId);
		return strval;
	}

	public static String getStringValue(int resId, Object args) {
		// args goes in as the single format argument; for example, a string such as "Clip %s" with
		// args "A" gives "Clip A".
		String strval = gContext.getResources().getString(resId, args);
		return strval;
	}

	public static int getIntegerValue(int resId) {
		int intval = gContext.getResources().getInteger(resId);
		return intval;
	}

	public static boolean getBooleanValue(int resId) {
		boolean boolval = gContext.getResources().getBoolean(resId);
		return boolval;
	}

	public static File getFilesDirectory() {
		return gContext.getFilesDir();
	}

	public static Download createDownload() {
		return new Download();
	}

	public static Object getSystemService(String inputMethodService) {
		return gContext.getSystemService(inputMethodService);
	}

	public static void bindToService(Intent i, ServiceConnection connection) {
		gContext.bindService(i, connection, Context.BIND_AUTO_CREATE);
	}

	public static void unbindFromService(ServiceConnection connection) {
		if (connection != null) {
			gContext.unbindService(connection);
		}
	}

	public static ContentResolver getContentResolver() {
		return gContext.getContentResolver();
	}

	public static PackageManager getAppPackageManager() {
		return gContext.getPackageManager();
	}

	public static AssetManager getAppAssets() {
		return gContext.getAssets();
	}

	/**
	 * Returns true when either general accessibility or touch exploration is on, and false when
	 * the service is unavailable.
	 */
	public static boolean checkAccessibillityEnabled() {
		AccessibilityManager accessibilityManager = (AccessibilityManager) gContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
		if (accessibilityManager != null) {
			return accessibilityManager.isEnabled() || accessibilityManager.isTouchExplorationEnabled();
		}
		return false;
	}

	/**
	 * Synchronized on the VEApp class, together with openFileInput. MODE_PRIVATE replaces any
	 * existing content, and null is returned when the file cannot be opened.
	 */
	public static synchronized FileOutputStream openFileOutput(String fileName) {
		FileOutputStream fos = null;
		try {
			fos = gContext.openFileOutput(fileName, Context.MODE_PRIVATE);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return fos;
	}

	public static synchronized FileInputStream openFileInput(String fileName) {
		FileInputStream fis = null;
		try {
			// This is the only file helper that tolerates an unset context; it returns null in
			// that case, and also when the file does not exist.
			if (gContext != null) {
				fis = gContext.openFileInput(fileName);
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return fis;
	}

	public static String getFullySpecifiedInternalFilepath(String fileNameInPrivateFolder) {
		// For example, the name "a.xml" becomes the files directory followed by "/a.xml".
		String fileNameWithFullPath = gContext.getFilesDir() + "/" + fileNameInPrivateFolder;
		return fileNameWithFullPath;
	}

	public static String getFullySpecifiedExternalFilesPath() {
		// The trailing separator lets callers append a file name directly to the result.
		String filePath = gContext.getExternalFilesDir(null).getAbsolutePath() + File.separator;
		return filePath;
	}

	public static void showToast(int aId, int gravity, int xOff, int yOff) {
		showToast(gContext, aId, gravity, xOff, yOff);
	}

	public static void showToast(Context context, int aId, int gravity, int xOff, int yOff) {
		// A null context falls back to the application context; the text is set from the resource
		// after the toast is created.
		final Toast toast = Toast.makeText(context == null ? gContext : context, null, yOff);
		toast.setGravity(gravity, xOff, yOff);
		toast.setText(aId);
		toast.show();
	}

	public static void showToast(String textSeq, int duration) {
		showToast(gContext, textSeq, duration);
	}

	public static void showToast(Context context, String textSeq, int duration) {
		final Toast toast = Toast.makeText(context == null ? gContext : context, null, duration);
		toast.setText(textSeq);
		toast.show();
	}

	/**
	 * Returns the toast it has shown so the caller can cancel it early.
	 */
	public static Toast showToast(int aId, int duration) {
		return showToast(gContext, aId, duration);
	}

	public static Toast showToast(Context context, int aId, int duration) {
		final Toast toast = Toast.makeText(context == null ? gContext : context, null, duration);
		toast.setText(aId);
		toast.show();
		return toast;
	}

	public static Toast makeToast(int aId) {
		return makeToast(gContext, aId);
	}

	/**
	 * Creates a short toast without showing it; the caller must call show.
	 */
	public static Toast makeToast(Context context, int aId) {
		return Toast.makeText(context == null ? gContext : context, aId, Toast.LENGTH_SHORT);
	}

	public static abstract class ApplicationNotifier {

		public void onTimeLineChanged() {
		}
	}

	public static void removeTimeNotifier(ApplicationNotifier adp) {
		if (mNotifier != null) {
			mNotifier.remove(adp);
		}
	}

	public static void clearAllTimeNotifier() {
		if (mNotifier != null) {
			mNotifier.clear();
		}
	}

	public static void addTimeNotifier(ApplicationNotifier adp) {
		if (mNotifier == null) {
			mNotifier = new ArrayList<>();
		}
		mNotifier.add(adp);
	}

	public static void notifyOnTimeLineChanged() {
		// The size is read once before the loop, and listeners are called in the order they were
		// added.
		for (int i = 0, count = mNotifier == null ? 0 : mNotifier.size(); mNotifier != null && i < count; i++) {
			mNotifier.get(i).onTimeLineChanged();
		}
	}

	public final static int FULL_VERSION_SUMMARY = 0;
	public final static int LITE_VERSION_SUMMARY = 1;

	public final static int APP_NAME_VE_LITE = 0;
	public final static int APP_NAME_VE_FULL = 1;

	public final static int APP_NAME_HIGHLIGHT = 2;
	public final static int APP_NAME_SM_LANDSCAPE = 3;
	public final static int APP_NAME_SM_PORTRAIT = 4;

	public final static int APP_NAME_CLIPVIDEO = 5;

	public static ProjectPluginFramework gProjectPluginManager;

	public static ThemeManager gThemeMgr = new ThemeManager();

	public static Export gExport = new Export();

	public static void startActivity(Intent intent) {
		gContext.startActivity(intent);
	}

	public static Resources getresource() {
		return gContext.getResources();
	}

	public final static int JNI_VERSION_J = 0;
	public final static int JNI_VERSION_H = 1;
	public final static int JNI_VERSION_T = 2;

	public static void setJNIVersion(float version) {
		mCurrentJNIVersion = version;
	}

	public static float getJNIVersion() {
		return mCurrentJNIVersion;
	}

	public static String getPackageName() {
		return gContext.getPackageName();
	}

	public static DateFormat getDateFormat() {
		return android.text.format.DateFormat.getDateFormat(gContext);
	}

}
