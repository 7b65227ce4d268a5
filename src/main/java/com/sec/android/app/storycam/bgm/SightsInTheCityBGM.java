/*
 * Describes the Sights in the City track to the BGM base class using constant fields: transition
 * stamps for each of three modes, a total duration, a display name and a relative .ogg path.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

/**
 * 
 * <code>SightsInTheCityBGM</code> contains the file path, transition time stamps
 * and the total duration of this bgm.
 *
 */
public class SightsInTheCityBGM extends BGM{

    /**
     * Slow holds 6 stamps, medium 8 and fast 11, each strictly ascending. Fast starts at 5200 and
     * ends at 35050, which leaves 2290 before the totalDurationBGM of 37340.
     */
    private int[] slowModeBGM = {5200, 9400, 15800, 20800, 26200, 30200};
    
    private int[] mediumModeBGM = {4600, 8200, 12800, 15800, 19700, 23600, 28400, 33000};
    
    private int[] fastModeBGM = {5200, 8200, 11200, 14200, 17200, 20200, 
                                    23200, 26200, 29200, 32200, 35050};
    
    private int totalDurationBGM = 37340;
    
    @Override
    protected int[] getTransitionTimeStamps(BGMModes modeBGM) {
        // Returns the field itself rather than a copy; a null mode throws NullPointerException.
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
        return "Sights in the City";
    }
    
    @Override
    protected String getBGMFilepath() {
        return "themedata/bgm/C3_Sights in the City.ogg";
    }
    
}
