/*
 * Supplies the grey scale theme's fixed settings to the shared Theme base class: its drawable,
 * localized display name, id, the app's own package and a JSON definition path. The description,
 * download alert message, preview path and raw resource hooks return null or 0.
 */
package com.sec.android.app.storycam.theme;

import com.sec.android.app.storycam.R;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.theme.Theme;

public class GreyScaleTheme extends Theme {

    public GreyScaleTheme() {
        mThemeDrawableResId = R.drawable.grey_scale;
    }

    @Override
    public String getThemeDownloadAlertMessage() {
        return null;
    }

    @Override
    protected String getThemeDisplayName() {
        return VEApp.getStringValue(R.string.effect_grayscale);
    }

    /**
     * Utils.mapThemeIndexToID returns 14 for grid position 1, so changing this id also means
     * changing THEME_IDS there.
     */
    @Override
    protected int getThemeID() {
        return 14;
    }

    @Override
    protected String getThemeDescription() {
        return null;
    }

    @Override
    protected String getThemeName() {
        return "greyscale";
    }

    @Override
    protected String getThemePackage() {
        return VEApp.getPackageName();
    }

    @Override
    protected String getPreviewPathInAssets() {
        return null;
    }

    @Override
    protected int getThemePathFromRaw() {
        return 0;
    }

    @Override
    protected String getThemeJSONFileName() {
        return "greyscale/greyscale.json";
    }
}
