/*
 * Describes one background track to the BGM base class: a transition time-stamp table for each
 * tempo mode, the total duration, a display name and an asset path. Each getter returns a
 * constant, so the order of calls does not matter.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class BlueJonesBGM extends BGM {

    private int [] slowModeBGM          =  {5200, 10200, 15100, 20300, 25400, 30100};
    private int [] mediumModeBGM        =  {3100, 7400, 10800, 14200, 18900, 22600, 26000, 30100, 33100};
    /**
     * Twelve fast stamps, mostly 3000 apart (8200 to 10200 is only 2000). The last, 34900, is
     * below 37360.
     */
    private int [] fastModeBGM          =  {2200, 5200, 8200, 10200, 13200, 16500, 19600 , 22600, 25600, 28600, 31600, 34900};
    private int totalDurationBGM        =   37360;

    @Override
    protected int [] getTransitionTimeStamps(BGMModes mode) {
          int [] timestamps  =  null;
        switch (mode)
        {
            case SLOW:
                timestamps = slowModeBGM;
                break;

            case MEDIUM:
                timestamps = mediumModeBGM;
                break;

            case FAST:
                timestamps = fastModeBGM;
                break;
        }

        // This returns the shared field array, so changing its contents alters what every later
        // call for this mode sees.
        return timestamps;
    }

    @Override
    protected int getTotalDurationBGM() {

        return totalDurationBGM;
    }

    @Override
    protected String getBGMName() {
        return "Blue Jones";
    }

    @Override
    protected String getBGMFilepath() {
        // This path sits directly under themedata/bgm, not a theme subfolder. It must match the
        // asset name exactly, including spaces.
        return "themedata/bgm/C2_Blue Jones.ogg";
    }
}
