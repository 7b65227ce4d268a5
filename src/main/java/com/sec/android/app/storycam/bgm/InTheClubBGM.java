/*
 * Defines the In the Club track for the BGM base class through four overrides that return fixed
 * values: transition stamps for a requested mode, the total duration, a display name and a
 * relative .ogg path.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

/**
 * 
 * <code>InTheClubBGM</code> contains the file path, transition time stamps
 * and the total duration of this bgm.
 *
 */
public class InTheClubBGM extends BGM{

    /**
     * Stamps ascend and end below the totalDurationBGM of 31320. Slow has 5 stamps, medium 7 and
     * fast 9, so faster modes give more stamps over the same length.
     */
    private int[] slowModeBGM = {4900, 10700, 15800, 20600, 25900};
    
    private int[] mediumModeBGM = {3300, 6800, 10700, 14700, 18700, 22400, 25900};
    
    private int[] fastModeBGM = {3300, 6300, 9400, 11700, 15700, 18700, 21700, 24800, 27800};
    
    private int totalDurationBGM = 31320;
    
    @Override
    protected int[] getTransitionTimeStamps(BGMModes modeBGM) {
        // A null mode throws NullPointerException here, and the array returned is the shared field
        // itself.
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
        return "In the Club";
    }
    
    @Override
    protected String getBGMFilepath() {
        return "themedata/bgm/A4_In the Club.ogg";
    }
}
