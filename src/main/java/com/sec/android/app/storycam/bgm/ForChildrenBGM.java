/*
 * Describes one background track to the BGM base class: a transition time-stamp table for each
 * tempo mode, the total duration, a display name and an asset path. Every value is a constant, so
 * the getters need no particular call order.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class ForChildrenBGM extends BGM {

    private int [] slowModeBGM          =  {4600, 9400, 14100, 18800, 23700, 28300};
    /**
     * Medium starts at 4000 and then 7000, a 3000 step, before settling near 4000 apart. Its last
     * stamp, 31700, is below 37350.
     */
    private int [] mediumModeBGM        =  {4000, 7000, 11300, 15800, 20000, 23700 ,27700, 31700};
    private int [] fastModeBGM          =  {2300, 5300, 8300, 11300, 14300, 17400, 20700, 23700, 26700, 29700, 33700};
    private int totalDurationBGM        =   37350;

    @Override
    protected int[] getTransitionTimeStamps(BGMModes mode) {
          int[] timestamps =  null;
        // Without a default branch, an unlisted mode returns null, and a null mode throws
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
        return "For Children";
    }

    @Override
    protected String getBGMFilepath() {
        return "themedata/sepia/bgm/E4_For Children.ogg";
    }
}
