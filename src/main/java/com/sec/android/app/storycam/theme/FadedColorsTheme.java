/*
 * Supplies the faded colors theme's fixed settings to the shared Theme base class: its drawable,
 * localized display name, id, the app's own package and a JSON definition path. The description,
 * download alert message, preview path and raw resource hooks return null or 0.
 */
package com.sec.android.app.storycam.theme;

import com.sec.android.app.storycam.R;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.theme.Theme;

public class FadedColorsTheme extends Theme {

    public FadedColorsTheme() {
        mThemeDrawableResId = R.drawable.faded_colors;
    }

    @Override
    public String getThemeDownloadAlertMessage() {
        return null;
    }

    @Override
    protected String getThemeDisplayName() {
        return VEApp.getStringValue(R.string.effect_faded_colors);
    }

    /**
     * Utils.mapThemeIndexToID returns 18 for grid position 5, so changing this id also means
     * changing THEME_IDS there.
     */
    @Override
    protected int getThemeID() {
        return 18;
    }

    @Override
    protected String getThemeDescription() {
        return null;
    }

    @Override
    protected String getThemeName() {
        return "fadedcolors";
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
        return "fadedcolors/fadedcolors.json";
    }
}
