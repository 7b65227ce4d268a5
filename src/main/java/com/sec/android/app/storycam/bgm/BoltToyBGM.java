/*
 * Describes one background track to the BGM base class: a transition time-stamp table for each
 * tempo mode, the total duration, a display name and an asset path. All data is fixed in fields
 * and literals.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class BoltToyBGM extends BGM {

    private int [] slowModeBGM          =  {4700, 9800, 15600, 19700};
    private int [] mediumModeBGM        =  {3200, 7200, 11400, 15600, 19700, 23700};
    /**
     * Tables grow with tempo: 4, 6 and 8 stamps. They end at 19700, 23700 and 24900, all inside
     * the 26480 total.
     */
    private int [] fastModeBGM          =  {3200, 6500, 9500,12600,15600,18900, 21900, 24900};
    private int totalDurationBGM        =   26480;

    @Override
    protected int[] getTransitionTimeStamps(BGMModes mode) {
          int[] timestamps  =  null;
        // Modes other than the three listed return null, and passing a null mode throws
        // NullPointerException at this switch.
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

        return "Bolt Toy";
    }

    @Override
    protected String getBGMFilepath() {
        return "themedata/cartoon/bgm/B5_Bolt Toy.ogg";
    }
}
