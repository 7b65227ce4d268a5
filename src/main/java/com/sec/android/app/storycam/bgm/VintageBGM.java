/*
 * Gives out the fixed timing for one background track: a transition stamp table for each mode, the
 * total length, a display name and an asset path under the oldfilm theme folder.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class VintageBGM extends BGM {

    // Define transition time stamps and total duration for each BGM mode
    private int[] slowModeBGM = new int[] { 5900, 9600, 14400, 19200, 24100, 30100 };
    private int[] mediumModeBGM = new int[] { 4700, 8400, 12500, 16500, 20500, 24300, 28800, 32500 };
    private int[] fastModeBGM = new int[] { 3500, 6500, 9500, 12500, 15500, 18500, 21500, 25300, 28300, 31300, 34300 };
    private int totalDurationBGM = 37340;

    protected int[] getTransitionTimeStamps(BGMModes mode) {
        int[] array;
        switch (mode) {
            case SLOW:
                array = slowModeBGM;
                break;
            case MEDIUM:
                array = mediumModeBGM;
                break;
            case FAST:
                array = fastModeBGM;
                break;
            default:
                array = null;
        }
        return array;
    }

    protected int getTotalDurationBGM() {
        return totalDurationBGM;
    }

    protected String getBGMName() {
        return "Vintage";
    }

    protected String getBGMFilepath() {
        return "themedata/oldfilm/bgm/D5_Vintage.ogg";
    }
}
