/*
 * Describes one background track to the BGM base class: a display name, a relative .ogg path, a
 * total duration and a list of transition stamps chosen by mode. All of these are fixed values
 * held in instance fields and returned by the four protected overrides.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

/**
 * 
 * <code>FunkWorksBGM</code> contains the file path, transition time stamps
 * and the total duration of this bgm.
 *
 */
public class FunkWorksBGM extends BGM{

    /**
     * Each array rises strictly and ends below totalDurationBGM. Fast mode's 9 stamps mostly step
     * by 3000, as in 5800, 8800, 11800, and its last stamp, 27800, is 3520 before 31320.
     */
    private int[] slowModeBGM = {5800, 10600, 15800, 20600, 25700};
    
    private int[] mediumModeBGM = {3800, 7800, 11800, 15800, 19800, 23800, 27800};
    
    private int[] fastModeBGM = {2100, 5800, 8800, 11800, 14800, 17800, 20800, 23800, 27800};
    
    private int totalDurationBGM = 31320;
    
    @Override
    protected int[] getTransitionTimeStamps(BGMModes modeBGM) {
        // Returns the field itself rather than a copy, and a null mode throws NullPointerException
        // at this switch.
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
        return "Funk Works";
    }
    
    @Override
    protected String getBGMFilepath() {
        return "themedata/tint/bgm/B2_Funk Works.ogg";
    }
}
