/*
 * Supplies the Goody track to the BGM base class as constants: a display name, a relative .ogg
 * path, a total duration of 47310 and three transition-stamp arrays. getTransitionTimeStamps picks
 * one of these arrays by mode.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

/**
 * 
 * <code>GoodyBGM</code> contains the file path, transition time stamps
 * and the total duration of this bgm.
 *
 */
public class GoodyBGM extends BGM{

    /**
     * All three arrays rise strictly and stay below totalDurationBGM. The slow array steps by
     * 6000, from 5800 to 41800, which leaves 5510 before 47310; medium holds 10 stamps and fast
     * holds 15.
     */
    private int[] slowModeBGM = {5800, 11800, 17800, 23800, 29800, 35800, 41800};
    
    private int[] mediumModeBGM = {2800, 6900, 10900, 14800, 19000, 23800, 27800, 32000, 36000, 41800};
    
    private int[] fastModeBGM = {2800, 5800, 8800, 11800, 14800, 17800, 20800, 23800, 26800, 
                                    29800, 32800, 35800, 38800, 41800, 44800};
    
    private int totalDurationBGM = 47310;
    
    @Override
    protected int[] getTransitionTimeStamps(BGMModes modeBGM) {
        switch (modeBGM) {
            case SLOW:
                return slowModeBGM;
            case MEDIUM:
                return mediumModeBGM;
            case FAST:
                return fastModeBGM;
            default:
                // Any mode constant other than SLOW, MEDIUM or FAST gets null instead of an array,
                // so indexing the result then fails.
                return null;
       }
    }

    @Override
    protected int getTotalDurationBGM() {
        return this.totalDurationBGM;
    }

    @Override
    protected String getBGMName() {
        return "Goody";
    }
    
    @Override
    protected String getBGMFilepath() {
        return "themedata/shining/bgm/E3_Goody.ogg";
    }
}
