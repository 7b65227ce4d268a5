/*
 * Base class for a video theme: subclasses supply its names, id, package and file locations, and
 * this class adds the shared behaviour around them. It caches the theme thumbnail behind a soft
 * reference, checks whether the theme package is installed, loads the package's assets, and starts
 * a store download. During a download its own Download reports back through DownloadAdapter, which
 * forwards the install callback to the ThemeManager.Adapter given to startDownload, tagged with
 * the theme position.
 */
package com.sec.android.app.ve.theme;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.sec.android.app.ve.VEApp;

import java.io.File;
import java.lang.ref.SoftReference;

public abstract class Theme {
	public static final String THEME_DATA = "themedata";

	private final Download mDownloader =  VEApp.createDownload();

	public abstract String getThemeDownloadAlertMessage();
	protected abstract String getThemeDisplayName();
	protected abstract int getThemeID();
	protected abstract String getThemeDescription();

	protected abstract String getThemeName();
	protected abstract String getThemePackage() ;
	protected long getThemeDuration() { return 0; }
	protected abstract String getPreviewPathInAssets();
	protected abstract int getThemePathFromRaw();
	protected abstract String getThemeJSONFileName();

	protected SoftReference<Drawable> mThumb;
	/**
	 * -1 means the theme has no thumbnail resource, and getThemeDrawable then always returns null.
	 */
	protected int mThemeDrawableResId = -1;
	public Drawable getThemeDrawable(boolean regenerate) {
		if (mThemeDrawableResId==-1) {
			return null;
		}
		// The drawable is reloaded only when regenerate is true; with false, a cleared or
		// never-loaded reference gives null.
		if ( (mThumb==null || mThumb.get()==null) && regenerate) {
			mThumb = new SoftReference<Drawable>(VEApp.getDrawable(mThemeDrawableResId));
		}
		return  (mThumb!=null && mThumb.get()!=null) ? mThumb.get():null;
	}

	protected boolean isThemeDownloaded() {
		try {
			PackageManager pm = VEApp.getAppPackageManager();
			// getPackageInfo throws NameNotFoundException when the package is not installed; any
			// exception is reported as not downloaded.
			pm.getPackageInfo(getThemePackage(), PackageManager.GET_META_DATA);
			return true;
		} catch(Exception e) {
			return false;
		}
	}

	protected String getThemeDataPath() {
		return THEME_DATA;
	}

	protected String getThemeJSONFilePath() {
		return getThemeDataPath() + File.separator + getThemeJSONFileName();
	}

	private ThemeManager.Adapter mThemeAdapter = null;
	private Activity mActivity = null;
	/**
	 * Adapter and activity are stored before startDownload runs because Download immediately asks
	 * DownloadAdapter for the activity to register its receiver with.
	 */
	protected void startDownload(ThemeManager.Adapter adap , Activity activity, int pos) {
		mThemeAdapter = adap;
		mActivity = activity;
		mDownloader.setAdapter(new DownloadAdapter(pos));
		mDownloader.startDownload();
	}

	protected boolean initializeTheme() { return true; }

	protected AssetManager getThemeAssetManager() {
		PackageManager pm =  VEApp.getAppPackageManager();
		Resources res;
		AssetManager assets = null;
		try {
			res = pm.getResourcesForApplication(this.getThemePackage());
			assets = res.getAssets();
		} catch (PackageManager.NameNotFoundException mException) {
			mException.printStackTrace();
		}
		return assets;
	}

	private class DownloadAdapter extends Download.Adapter {
		private final int mThemePos;
		public DownloadAdapter(int themePos) {
			mThemePos = themePos;
		}
		public void onThemeInstalled(int themePosition,boolean isInstalled) {
			if (mThemeAdapter!=null) {
				mThemeAdapter.onThemeInstalled( mThemePos ,isInstalled);
			}
		}
		public int getThemePosition() {
			return mThemePos;
		}
		public Activity getActivity() {
			return mActivity;
		}
	}
}
