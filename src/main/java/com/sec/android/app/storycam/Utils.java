package com.sec.android.app.storycam;

import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.ConfigUtils;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

public class Utils {

    /** Below this total input duration (ms) the clips are repeated into the theme slots instead of summarized (15 s, cf. MediaEditGridView's short clip toast). */
    public static final long MINIMAL_INPUT_DURATION_LIMIT = 15 * 1000L;

    /** Length (ms) of an auto summary: the default theme BGM (Family). */
    public static final long AUTOSUMMARY_DURATION = 47330L;

    /** Theme ids in the order VEAppSpecific.init adds the themes to the grid; 0 (no theme) for any other position. */
    private static final int[] THEME_IDS = {
            13, 14, 15, 16, 17, 18, 29, 21, 22, 23, 24, 25, 26, 27, 19, 28
    };

    public static void initDimensions() {
        ConfigUtils.PREVIEW_WIDTH = VEApp.getPixDimen(R.dimen.lite_preview_width);
        ConfigUtils.PREVIEW_HEIGHT = VEApp.getPixDimen(R.dimen.lite_preview_height);
    }

    /** False for no project, an empty one, or one holding an unsupported clip. */
    public static boolean isTranscodeElementValid(TranscodeElement transElem) {
        if (transElem == null || transElem.getElementCount() == 0) {
            return false;
        }
        for (int i = 0; i < transElem.getElementCount(); i++) {
            // unsupported clips carry the ID -1
            if (transElem.getElement(i).getID() == -1) {
                return false;
            }
        }
        return true;
    }

    /** Whether the file name names an image (used to type unsupported files). */
    public static boolean isImage(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image/");
    }

    /** Copies the edited caption's text and raw file to the captions of other elements that share its caption id. */
    public static void updateAllTextsWithSameCaptionID(List<ClipartParams> list, int captionId,
            ClipartParams src, int elementId) {
        if (list == null || captionId == -1) {
            return;
        }
        for (ClipartParams caption : list) {
            if (caption == src || caption.getCaptionID() != captionId
                    || caption.getElementID() == elementId) {
                continue;
            }
            caption.data = src.data;
            if (src.getFilePath() != null) {
                caption.setRawFilePath(src.getFilePath(), false);
            }
            caption.setAssetResource(src.isAssetResource());
            caption.setThemeDefaultText(src.isThemeDefaultText());
        }
    }

    /** First export name (without extension) not yet taken in the export folder: base, base1, base2, ... */
    public static String getNextAvailableDeafultTitle(String base) {
        String name = base;
        int n = 1;
        while (new File(ConfigUtils.EXPORT_PATH + name + ".mp4").exists()) {
            name = base + String.format("%d", n++);
        }
        return name;
    }

    public static int mapThemeIndexToID(int gridPosition) {
        if (gridPosition < 0 || gridPosition >= THEME_IDS.length) {
            return 0;
        }
        return THEME_IDS[gridPosition];
    }
}
