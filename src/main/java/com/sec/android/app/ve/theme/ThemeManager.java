package com.sec.android.app.ve.theme;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.sec.android.app.ve.VEApp;

import java.util.LinkedHashMap;

/*
This class manages all themes.
*/
public class ThemeManager {

    private final LinkedHashMap<Integer, Theme> mThemeList;
    private ThemeManager.Adapter mAdapter;

    public abstract static class Adapter {
        public void onThemeInstalled(int themePos, boolean result) {
            // Called when the installation of a theme has finished.
        }
    }

    /*
    Default Constructor
    */
    public ThemeManager() {
        mThemeList = new LinkedHashMap<Integer, Theme>();
        mAdapter = null;
    }

    /*
    Adds a theme to the list
    @param theme Theme added to the list
    */
    public void addTheme(Theme theme) {
        mThemeList.put(theme.getThemeID(), theme);
    }

    /*
    Initializes all themes
    */
    public void init() {
        int size = mThemeList.size();
        for (int i = 0; i < size ; i++) {
            mThemeList.get(i).initializeTheme();
        }
    }

    /*
    Returns total number of themes
    @return Returns the total number of themes
    */
    public int getThemeCount() {
        return mThemeList.size();
    }

    /*
    Return theme name
    */
    public String getThemeName(int index) {
        Theme theme = mThemeList.get(index);
        return (theme != null ? theme.getThemeName(): null);
    }

    /*
    Return theme duration
    */
    public long getThemeDuration(int index) {
        Theme theme = mThemeList.get(index);
        return (theme != null ? theme.getThemeDuration(): 0l);
    }

    /*
    Return theme display name
    */
    public String getThemeDisplayName(int index) {
        Theme theme = mThemeList.get(index);
        return (theme != null ? theme.getThemeDisplayName(): null);
    }

    public String getThemePackage(int index) {
        Theme theme = mThemeList.get(index);
        return (theme != null ? theme.getThemePackage(): null);
    }

    public String getThemeDataPath(int index) {
        Theme theme = mThemeList.get(index);
        return (theme != null ? theme.getThemeDataPath(): null);
    }

    public Uri getThemePreviewfromRaw(int index) {
        Theme theme = mThemeList.get(index);
        return (theme != null ? Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + VEApp.getPackageName() + "/" + theme.getThemePathFromRaw()) : null);
    }

    public Drawable getThemeDrawable(int index, boolean createIfRequired) {
        Theme theme = mThemeList.get(index);
        return (theme != null ? theme.getThemeDrawable(createIfRequired): null);
    }

    public String getThemeJSONFilePath(int index) {
        Theme theme = mThemeList.get(index);
        return (theme != null ? theme.getThemeJSONFilePath(): null);
    }

    public boolean isThemeDownloaded(int index) {
        Theme theme = mThemeList.get(index);
        return (theme != null && theme.isThemeDownloaded());
    }

    public String getThemeDescription(int index) {
        Theme theme = mThemeList.get(index);
        return (theme != null ? theme.getThemeDescription(): null);
    }

    public void setAdapter(ThemeManager.Adapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Start download of respective theme's data
     *
     * @param activity activity context
     * @param index    theme's index
     */
    public void startDownload(Activity activity, int index) {
        Theme themeObj = mThemeList.get(index);
        if (themeObj != null ) {
            mThemeList.get(index).startDownload(mAdapter,activity,index);
        }
    }

    /*
    Message shown while theme is being downloaded
    @param index Theme Index
    @return Returns message as string
    */
    public String getThemeDownloadAlertMessage(int index) {
        Theme theme = mThemeList.get(index);
        return (theme != null ? theme.getThemeDownloadAlertMessage(): null);
    }

    public AssetManager getThemeAssetManager(int index) {
        Theme theme = mThemeList.get(index);
        return (theme != null ? theme.getThemeAssetManager(): null);
    }

    /**
     * Returns whether Samsung Apps is available in device or not
     *
     * @return TRUE if Samsung Apps available in device, otherwise FALSE
     */
    public boolean isSamsungAppsAvailable() {
        PackageManager packageManager = VEApp.getAppPackageManager();
        boolean isAvailable = false;
        try {
            packageManager.getApplicationInfo("com.sec.android.app.samsungapps", PackageManager.GET_META_DATA);
            isAvailable = true;
        } catch (Exception e) {
        }
        return isAvailable;
    }

}
