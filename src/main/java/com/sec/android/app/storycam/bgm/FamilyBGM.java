/*
 * Describes one background track to the BGM base class: a transition time-stamp table for each
 * tempo mode, the total duration, a display name and an asset path. All values are constants
 * returned directly.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class FamilyBGM extends BGM {

    private int [] slowModeBGM          =  {5200, 11200, 17200, 22200, 27600, 33300, 39700};
    private int [] mediumModeBGM        =  {3600, 7600, 11200, 15600, 19600, 23600 , 27600, 31500,35800,40400};
    /**
     * Fifteen fast stamps, mostly 3000 apart (17200 to 19200 is 2000). The last, 43500, is below
     * the 47330 total, which is the longest duration among these tracks.
     */
    private int [] fastModeBGM          =  {2200, 5200, 8200, 11200, 14200, 17200, 19200, 22200, 25200, 28300, 31500, 34500, 37500,40500,43500};
    private int totalDurationBGM        =   47330;

    @Override
    protected int [] getTransitionTimeStamps(BGMModes mode) {
          int [] timestamps =  null;
        // A mode outside SLOW, MEDIUM and FAST keeps this null, and a null mode throws
        // NullPointerException at the switch.
        switch (mode)
        {
            case SLOW:
                timestamps =  slowModeBGM;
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
        return "Family";
    }

    @Override
    protected String getBGMFilepath() {
        return "themedata/original/bgm/D1_Family.ogg";
    }
}
