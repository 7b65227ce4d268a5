/*
 * Provides the Special Day track to the BGM base class: fixed transition-stamp arrays chosen by
 * mode, a total duration, a display name and a relative .ogg path. The four protected overrides
 * read these directly.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

/**
 * 
 * <code>SpecialDayBGM</code> contains the file path, transition time stamps
 * and the total duration of this bgm.
 *
 */
public class SpecialDayBGM extends BGM{

    /**
     * Slow holds 4 stamps, medium 6 and fast 7, all ascending. Medium's last stamp, 23000, is the
     * latest of any mode and is 2790 before 25790.
     */
    private int[] slowModeBGM = {5300, 9700, 14700, 20200};
    
    private int[] mediumModeBGM = {3600, 7700, 11700, 15700, 20200, 23000};
    
    private int[] fastModeBGM = {3600, 6700, 9700, 12700, 15700, 18900, 21900};
    
    private int totalDurationBGM = 25790;
    
    @Override
    protected int[] getTransitionTimeStamps(BGMModes modeBGM) {
        // A null mode throws NullPointerException, and modes outside the three cases get null.
        switch (modeBGM) {
            case SLOW:
                return slowModeBGM;
            case MEDIUM:
                return mediumModeBGM;
            case FAST:
                return fastModeBGM;
            default:
                return null;
       }
    }

    @Override
    protected int getTotalDurationBGM() {
        return this.totalDurationBGM;
    }

    @Override
    protected String getBGMName() {
        return "Special Day";
    }
    
    @Override
    protected String getBGMFilepath() {
        return "themedata/bgm/A2_Special Day.ogg";
    }
    
}
