/*
 * Holds the constant timing data for one background track and hands it out by mode: a table of
 * transition stamps for each mode, plus the track's total length, name and asset path.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class TonightBGM extends BGM {

    // Define transition time stamps and total duration for each BGM mode
    private int[] slowModeBGM = new int[] { 5800, 10900, 16400, 20900, 25000 };
    private int[] mediumModeBGM = new int[] { 3900, 6900, 10900, 14800, 18200, 22800, 26800 };
    private int[] fastModeBGM = new int[] { 2800, 5800, 8800, 11800, 13800, 16800, 19800, 22800, 25800, 28800 };
    private int totalDurationBGM = 31330;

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
        return "Tonight";
    }

    protected String getBGMFilepath() {
        return "themedata/bgm/A5_Tonight.ogg";
    }
}
