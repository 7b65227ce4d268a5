/*
 * Describes the Mild Nova track to the BGM base class using constant fields: a set of transition
 * stamps for each of three modes, the total duration, a display name and a relative .ogg path.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

/**
 * 
 * <code>MildNovaBGM</code> contains the file path, transition time stamps
 * and the total duration of this bgm.
 *
 */
public class MildNovaBGM extends BGM{

    /**
     * Slow mode has only 4 stamps, spaced roughly 6000 apart: 5800, 11900, 17800, 23900. Its last
     * stamp is 7440 before 31340, while medium and fast both end at 27900.
     */
    private int[] slowModeBGM = {5800, 11900, 17800, 23900};
    
    private int[] mediumModeBGM = {4300, 7800, 11900, 15900, 19900, 23900, 27900};
    
    private int[] fastModeBGM = {3900, 6900, 9900, 12900, 15900, 18900, 21900, 24900, 27900};
    
    private int totalDurationBGM = 31340;
    
    @Override
    protected int[] getTransitionTimeStamps(BGMModes modeBGM) {
        // A null mode throws NullPointerException, and a mode other than the three cases returns
        // null.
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
        return "Mild Nova";
    }
    
    @Override
    protected String getBGMFilepath() {
        return "themedata/greyscale/bgm/E5_Mild Nova.ogg";
    }
}
