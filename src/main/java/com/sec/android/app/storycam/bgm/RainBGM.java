/*
 * Gives the BGM base class the Rain track's fixed data: an ascending array of transition stamps
 * for the slow, medium or fast mode, a total duration, a display name and a relative .ogg path.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

/**
 * 
 * <code>RainBGM</code> contains the file path, transition time stamps
 * and the total duration of this bgm.
 *
 */
public class RainBGM extends BGM{

    /**
     * Slow holds 6 stamps, medium 8 and fast 11, all below 37340. The last fast stamp, 31500,
     * leaves 5840 before the end.
     */
    private int[] slowModeBGM = {5500, 9900, 14500, 19500, 25500, 31200};
    
    private int[] mediumModeBGM = {2900, 6500, 9900, 14100, 18100, 22500, 27100, 31200};
    
    private int[] fastModeBGM = {2500, 5500, 8500, 11500, 14500, 17500, 19500, 22500, 25500, 28500, 31500};
    
    private int totalDurationBGM = 37340;
    
    @Override
    protected int[] getTransitionTimeStamps(BGMModes modeBGM) {
        // The shared field array is returned without copying, so caller writes to it persist.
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
        return "Rain";
    }
    
    @Override
    protected String getBGMFilepath() {
        return "themedata/bgm/E2_Rain.ogg";
    }
}
