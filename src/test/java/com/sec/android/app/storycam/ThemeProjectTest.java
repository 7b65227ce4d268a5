package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.theme.ThemeDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ThemeProjectTest {

    // A theme project carries the theme JSON's slots, default caption and music.
    @Test
    public void themeProjectHasSlotsCaptionAndMusic() {
        VEAppSpecific.init(false);
        TranscodeElement te = ThemeDataManager.getInstance()
                .createThemeProject(RuntimeEnvironment.getApplication(), Utils.mapThemeIndexToID(2));
        assertEquals(15, te.getThemeName());
        // Sepia's project starts with one slot of 4000 ms.
        assertEquals(1, te.getElementCount());
        assertEquals(4000, te.getElement(0).getDuration());
        assertEquals(1, te.getTextEleList().size());
        assertEquals("New video", te.getTextEleList().get(0).data);
        Element music = te.getAdditionlAudioEleList().get(0);
        assertEquals("themedata/sepia/bgm/E4_For Children.ogg", music.getFilePath());
    }

    // Grid positions map to theme ids in the order the themes are added; out of range is no theme.
    @Test
    public void themeIndexMapsInGridOrder() {
        // Sixteen grid positions, 0 to 15; 15 maps to 28 and is the last valid index.
        assertEquals(13, Utils.mapThemeIndexToID(0));
        assertEquals(29, Utils.mapThemeIndexToID(6));
        assertEquals(28, Utils.mapThemeIndexToID(15));
        // One past the end gives 0, meaning no theme.
        assertEquals(0, Utils.mapThemeIndexToID(16));
    }

    // A project is valid only when it has clips and none of them is unsupported.
    @Test
    public void projectValidity() {
        VEAppSpecific.init(false);
        assertFalse(Utils.isTranscodeElementValid(null));
        TranscodeElement te = new TranscodeElement();
        assertFalse(Utils.isTranscodeElementValid(te));
        Element photo = te.createElement(new File(StoryCamHost.MEDIA + "beach.jpg").getAbsolutePath(), 2, false);
        te.addElement(photo);
        assertTrue(Utils.isTranscodeElementValid(te));
        // An id of -1 marks the clip unsupported, which makes the whole project invalid.
        photo.setID(-1);
        assertFalse(Utils.isTranscodeElementValid(te));
    }

    // The default export name skips a name already taken in the export folder.
    @Test
    public void defaultTitleSkipsTakenName() throws Exception {
        VEAppSpecific.init(false);
        File folder = new File(ConfigUtils.EXPORT_PATH);
        folder.mkdirs();
        File taken = new File(folder, "Video.mp4");
        taken.createNewFile();
        // With Video.mp4 already in the export folder, the next free name adds the number 1.
        assertEquals("Video1", Utils.getNextAvailableDeafultTitle("Video"));
        // Deleted so the base name is free again and no file is left behind for other tests.
        taken.delete();
        assertEquals("Video", Utils.getNextAvailableDeafultTitle("Video"));
    }
}
