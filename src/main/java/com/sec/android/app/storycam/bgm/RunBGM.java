/*
 * Supplies the Run track to the BGM base class through four overrides returning constants:
 * per-mode transition stamps, a total duration of 26420, a display name and a relative .ogg path.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

/**
 * 
 * <code>RunBGM</code> contains the file path, transition time stamps
 * and the total duration of this bgm.
 *
 */
public class RunBGM extends BGM{

    /**
     * The arrays hold 4, 6 and 7 stamps for slow, medium and fast. All of them ascend, and the
     * latest stamp across all three modes is medium's 23100, which is 3320 before the end.
     */
    private int[] slowModeBGM = {5400, 9800, 14700, 19400};
    
    private int[] mediumModeBGM = {3200, 7600, 11400, 15400, 19400, 23100};
    
    private int[] fastModeBGM = {2400, 5400, 8400, 11400, 14700, 17800, 21800};
    
    private int totalDurationBGM = 26420;
    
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
                // A null mode throws NullPointerException at the switch; any other unlisted
                // constant yields null.
                return null;
       }
    }

    @Override
    protected int getTotalDurationBGM() {
        return this.totalDurationBGM;
    }

    @Override
    protected String getBGMName() {
        return "Run";
    }
    
    @Override
    protected String getBGMFilepath() {
        return "themedata/bgm/B4_Run.ogg";
    }
}
