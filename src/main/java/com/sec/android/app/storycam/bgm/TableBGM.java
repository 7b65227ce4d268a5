/*
 * Defines the Table track for the BGM base class using constants: three mode-selected
 * transition-stamp arrays, the total duration, a display name and a relative .ogg path. Each
 * override returns one of these directly.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

/**
 * 
 * <code>TableBGM</code> contains the file path, transition time stamps
 * and the total duration of this bgm.
 *
 */
public class TableBGM extends BGM{

    /**
     * The arrays hold 5, 7 and 9 ascending stamps. All three end on 27900, which is 3410 before
     * the totalDurationBGM of 31310.
     */
    private int[] slowModeBGM = {5200, 11900, 17200, 23800, 27900};
    
    private int[] mediumModeBGM = {3900, 7900, 11900, 15900, 19900, 23800, 27900};
    
    private int[] fastModeBGM = {2200, 5200, 8200, 11200, 14200, 17200, 20200, 23800, 27900};
    
    private int totalDurationBGM = 31310;
    
    @Override
    protected int[] getTransitionTimeStamps(BGMModes modeBGM) {
        // The array returned is the shared field, not a copy, so a caller's writes to it persist.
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
        return "Table";
    }
    
    @Override
    protected String getBGMFilepath() {
        return "themedata/vignette/bgm/D2_Table.ogg";
    }
}
