/*
 * Maps each of three modes to a constant table of transition stamps and reports the track's fixed
 * total length, display name and asset path.
 */
package com.sec.android.app.storycam.bgm;

import com.sec.android.app.ve.bgm.BGM;

public class VacationsBGM extends BGM {

    // Define transition time stamps and total duration for each BGM mode
    private int[] slowModeBGM = new int[] { 3800, 8900, 13900, 18900, 23900 };
    private int[] mediumModeBGM = new int[] { 3800, 7800, 11800, 15900, 20000, 24000, 27900 };
    private int[] fastModeBGM = new int[] { 3800, 6900, 9900, 12900, 15900, 18900, 21900, 24900, 27900 };
    private int totalDurationBGM = 31360;

    /**
     * Returns the field array itself, not a copy, so a caller's edits persist; any other mode
     * falls to default and yields null, and a null mode makes the enum switch throw
     * NullPointerException.
     */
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
        return "Vacation";
    }

    protected String getBGMFilepath() {
        return "themedata/bgm/A1_Vacation.ogg";
    }
}
