/*
 * Supplies the old film theme's fixed settings to the shared Theme base class: its drawable,
 * localized display name, id, the app's own package and a JSON definition path. The description,
 * download alert message, preview path and raw resource hooks return null or 0.
 */
package com.sec.android.app.storycam.theme;

import com.sec.android.app.storycam.R;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.theme.Theme;

public class OldFilmTheme extends Theme {

    public OldFilmTheme() {
        mThemeDrawableResId = R.drawable.old_film;
    }

    @Override
    public String getThemeDownloadAlertMessage() {
        return null;
    }

    @Override
    protected String getThemeDisplayName() {
        return VEApp.getStringValue(R.string.effect_old_film);
    }

    /**
     * Utils.mapThemeIndexToID returns 28 for grid position 15, the last slot of THEME_IDS, so
     * changing this id means changing it there too.
     */
    @Override
    protected int getThemeID() {
        return 28;
    }

    @Override
    protected String getThemeDescription() {
        return null;
    }

    @Override
    protected String getThemeName() {
        return "oldfilm";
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
        return "oldfilm/oldfilm.json";
    }
}
