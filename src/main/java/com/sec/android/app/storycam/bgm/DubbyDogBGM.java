/*
 * Describes one background track to the BGM base class: a transition time-stamp table for each
 * tempo mode, the total duration, a display name and an asset path. The getters return constant
 * fields or literals, with no state changed between calls.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class DubbyDogBGM extends BGM {

    private int [] slowModeBGM          =  {4700, 9400, 14100, 19000, 24000, 29800};
    private int [] mediumModeBGM        =  {2300, 6100, 10100, 14100, 18100, 22100 , 26100, 30800, 34900};
    /**
     * Twelve fast stamps, 3000 to 3300 apart after the first 2100. The last, 35800, is below the
     * 37400 total.
     */
    private int [] fastModeBGM          =  {2100, 5100, 8100, 11100, 14100, 17300, 20400, 23700 , 26700, 29800, 32800, 35800};
    private int totalDurationBGM        =   37400;

    @Override
    protected int [] getTransitionTimeStamps(BGMModes mode) {
          int [] timestamps  =  null;
        // No default branch: any unlisted mode returns null, and a null mode throws
        // NullPointerException.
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
        return timestamps;
    }

    @Override
    protected int getTotalDurationBGM() {
        return totalDurationBGM;
    }

    @Override
    protected String getBGMName() {
        // The name returned is "Dubby", which is also the stem of the asset file below.
        return "Dubby";
    }

    @Override
    protected String getBGMFilepath() {
        return "themedata/mirror/bgm/B1_Dubby.ogg";
    }
}
