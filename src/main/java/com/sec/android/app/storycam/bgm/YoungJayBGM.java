/*
 * Serves constant transition timing for one background track by mode, plus its total length,
 * display name and an asset path under the turquoise theme folder.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class YoungJayBGM extends BGM {

    // Define transition time stamps and total duration for each BGM mode
    private int[] slowModeBGM = new int[] { 5600, 11500, 15900, 21900, 25600 };
    private int[] mediumModeBGM = new int[] { 3600, 7000, 10900, 14700, 18700, 21900, 25600 };
    private int[] fastModeBGM = new int[] { 2000, 5600, 8600, 11600, 14600, 17900, 20900, 23900, 26900 };
    private int totalDurationBGM = 31350;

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
        return "Young Jay";
    }

    protected String getBGMFilepath() {
        return "themedata/turquoise/bgm/B3_Young Jay.ogg";
    }
}
