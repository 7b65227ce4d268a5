/*
 * Returns constant timing for one background track by mode, along with its total length, display
 * name and an asset path under the rugged theme folder.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class WhistleYourCaresBGM extends BGM {

    // Define transition time stamps and total duration for each BGM mode
    private int[] slowModeBGM = new int[] { 5600, 9200, 15200, 20200, 24800, 30000, 35400, 40000 };
    private int[] mediumModeBGM = new int[] { 3200, 7200, 11200, 15200, 19000, 22800, 26800, 30600, 34600, 38300, 42500 };
    private int[] fastModeBGM = new int[] { 3200, 6200, 9200, 12200, 15200, 18200, 21200, 24400, 27600, 30600, 33300, 36300, 39300, 42500 };
    private int totalDurationBGM = 47330;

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
        return "Whistle Your Cares";
    }

    protected String getBGMFilepath() {
        return "themedata/rugged/bgm/C4_Whistle Your Cares.ogg";
    }
}
