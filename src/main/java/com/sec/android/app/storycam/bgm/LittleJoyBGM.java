/*
 * Provides the Little Joy track to the BGM base class: three fixed transition-stamp arrays
 * selected by mode, a total duration, a display name and a relative .ogg path. Each value comes
 * straight from a field or a literal.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

/**
 * 
 * <code>LittleJoyBGM</code> contains the file path, transition time stamps
 * and the total duration of this bgm.
 *
 */
public class LittleJoyBGM extends BGM{

    /**
     * Slow mode holds 8 stamps, medium 11 and fast 15. Fast steps by 3000 from 2900 to 44900,
     * which leaves 2460 before the totalDurationBGM of 47360.
     */
    private int[] slowModeBGM = {5900, 10700, 14900, 20900, 25300, 30100, 35900, 41900};
    
    private int[] mediumModeBGM = {2900, 6900, 10700, 14900, 18900, 23000, 26900, 30700, 34500, 38900, 42700};
    
    private int[] fastModeBGM = {2900, 5900, 8900, 11900, 14900, 17900, 20900, 23900, 26900, 
                                    29900, 32900, 35900, 38900, 41900, 44900};
    
    private int totalDurationBGM = 47360;
    
    @Override
    protected int[] getTransitionTimeStamps(BGMModes modeBGM) {
        // Returns the field itself, so any write through the returned array persists across later
        // calls.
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
        return "Little Joy";
    }
    
    @Override
    protected String getBGMFilepath() {
        return "themedata/oilpastel/bgm/C5_Little Joy.ogg";
    }
}
