/*
 * Describes one background track to the BGM base class: a transition time-stamp table for each
 * tempo mode, the total duration, a display name and an asset path. Every value is a fixed field
 * or literal, so the methods share no changing state and need no call order.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class ADayOnTheTrainsBGM extends BGM {

    private int [] slowModeBGM          =  {6500, 11400, 16200, 21600, 26500};
    private int [] mediumModeBGM        =  {3200, 7200, 11400, 15500,19300, 22100, 26500};
    /**
     * Faster modes hold more stamps (5, 7, then 9 here). Each table rises and stays below
     * totalDurationBGM, for example 28300 < 31310.
     */
    private int [] fastModeBGM          =  {3200, 6500, 9500, 12500, 15500, 18600, 21600, 24700, 28300};
    private int  totalDurationBGM       =   31310;

    @Override
    protected int[] getTransitionTimeStamps(BGMModes mode) {
          int[] timestamps  =   null;
        // A mode other than SLOW, MEDIUM or FAST leaves timestamps null and returns it, and a null
        // mode makes this switch throw NullPointerException.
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
        return "A Day on the Trains";
    }

    @Override
    protected String getBGMFilepath() {
        return "themedata/fadedcolors/bgm/D3_A Day on the Trains.ogg";
    }
}
