/*
 * Describes one background track to the BGM base class: a transition time-stamp table for each
 * tempo mode, the total duration, a display name and an asset path. The getters return fixed
 * fields or literals and share no changing state.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class FearOfDarknessBGM extends BGM
{

    private int [] slowModeBGM          =  {5100, 11000, 15900, 20900, 25800};
    private int [] mediumModeBGM        =  {3800, 7800, 11800, 15900, 20000, 24000, 28800};
    /**
     * Ten fast stamps, 3000 apart except 14100 to 17900. The last, 29900, falls before the 32000
     * total.
     */
    private int [] fastModeBGM          =  {2100, 5100, 8100, 11100, 14100, 17900, 20900, 23900 , 26900, 29900};
    private int totalDurationBGM        =   32000;

    @Override
    protected int [] getTransitionTimeStamps(BGMModes mode) {
          int [] timestamps =  null;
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

        // The field array is returned by reference, so caller edits would change this track's
        // stamps for all later calls.
        return  timestamps;
    }

    @Override
    protected int getTotalDurationBGM() {
        return totalDurationBGM;
    }

    @Override
    protected String getBGMName() {
        return "Fear of Darkness";
    }

    @Override
    protected String getBGMFilepath() {
        return "themedata/bgm/E1_Fear of Darkness.ogg";
    }
}
