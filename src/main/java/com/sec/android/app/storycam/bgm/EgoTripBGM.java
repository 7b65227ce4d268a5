/*
 * Describes one background track to the BGM base class: a transition time-stamp table for each
 * tempo mode, the total duration, a display name and an asset path. Each getter returns a fixed
 * value independently of the others.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class EgoTripBGM extends BGM {

    private int [] slowModeBGM          =  {4600, 10500, 15200, 19800, 24500, 31700};
    /**
     * Medium holds 8 stamps, roughly 4000 apart from 3600 up to 32900. Slow holds 6 and fast holds
     * 11, and all stay below 37340.
     */
    private int [] mediumModeBGM        =  {3600, 7600, 11600, 15600, 19700, 23700 , 28200, 32900};
    private int [] fastModeBGM          =  {2300, 5600, 8600, 11600, 14600, 17600,20600, 23600, 26900, 29900, 32900};
    private int totalDurationBGM        =   37340;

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

        // This is the field array itself, so any write to the returned array by a caller persists
        // across calls.
        return  timestamps;
    }

    @Override
    protected int getTotalDurationBGM() {
        return totalDurationBGM;
    }

    @Override
    protected String getBGMName() {
        return "Ego Trip";
    }

    @Override
    protected String getBGMFilepath() {
        return "themedata/thermal/bgm/C1_Ego Trip.ogg";
    }
}
