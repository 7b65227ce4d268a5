/*
 * Describes one background track to the BGM base class: a transition time-stamp table for each
 * tempo mode, the total duration, a display name and an asset path. All of these are constant
 * values returned by simple getters.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class ActionBGM extends BGM {

    /**
     * Counts rise with tempo: 4, 6 and 7 stamps. The last entries, 21500, 23000 and 21500, all
     * fall before totalDurationBGM of 25800.
     */
    private int [] slowModeBGM          =  {4100, 9600, 15400, 21500};
    private int [] mediumModeBGM        =  {3200, 7200, 11200, 15400, 19300, 23000};
    private int [] fastModeBGM          =  {2500, 5600, 8600, 11600, 15400, 18500,21500};
    private int totalDurationBGM        =   25800;


    @Override
    protected int[] getTransitionTimeStamps(BGMModes mode) {
         int[] timestamps =  null;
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
        // The field array itself is returned, not a copy, so a caller that writes into it changes
        // the stamps for every later call.
        return timestamps;
    }

    @Override
    protected int getTotalDurationBGM() {
        return totalDurationBGM;
    }

    @Override
    protected String getBGMName() {
        return "Action";
    }

    @Override
    protected String getBGMFilepath() {
        return "themedata/mosaic/bgm/A3_Action.ogg";
    }
}
