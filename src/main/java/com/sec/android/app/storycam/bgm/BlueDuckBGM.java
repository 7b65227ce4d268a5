/*
 * Describes one background track to the BGM base class: a transition time-stamp table for each
 * tempo mode, the total duration, a display name and an asset path. The getters only hand back
 * fixed fields or literals.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class BlueDuckBGM extends BGM {

    private int [] slowModeBGM          =  {5400, 10000, 14900, 19600, 24800, 29100};
    private int [] mediumModeBGM        =  {2900, 6900, 10900, 14900, 18900, 22000, 26000, 30700, 33900};
    /**
     * Fast has 11 stamps and medium has 9. Both end at 33900, which is below the 38020 total.
     */
    private int [] fastModeBGM          =  {2400, 5400, 8600, 11700, 14800, 17900, 21200, 24600, 27600, 30700, 33900};
    private int totalDurationBGM        =   38020;

    @Override
    protected int [] getTransitionTimeStamps(BGMModes mode) {
          int [] timestamps  =  null;
        // With no default branch, a mode outside SLOW, MEDIUM and FAST returns null, and a null
        // mode throws NullPointerException here.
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
        return  totalDurationBGM;
    }

    @Override
    protected String getBGMName() {
        return "Blue Duck";
    }

    @Override
    protected String getBGMFilepath() {
        return "themedata/vintage/bgm/D4_Blue Duck.ogg";
    }
}
