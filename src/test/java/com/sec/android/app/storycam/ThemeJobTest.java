/*
 * Robolectric tests of the theme strip: each test launches the editor activity, waits for the
 * story to be built, taps a cell of the theme grid and checks the rebuilt transcode element, which
 * cell is marked checked and which background music is set. The open helper stores the activity
 * that the other helpers read, so it must run first. The tapTheme helper records the current
 * element before the tap, then waits until the data manager holds a different one before checking
 * anything.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;
import com.sec.android.app.storycam.view.ThemeSelectionGridView;
import com.sec.android.app.ve.VEApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ThemeJobTest extends JobTestBase {

    /**
     * Set only by open; tapTheme and cellChecked read it, so calling them before open fails on
     * null.
     */
    private VideoEditorLiteActivity activity;

    // Tapping the Greyscale cell rebuilds the story with theme 14, checks that cell and switches to its default music.
    @Test
    public void themeCellRebuildsStoryWithThemeAndItsMusic() {
        open(StoryCamHost.photosAndVideo());
        assertEquals("Family", BackgroundMusicJobTest.music());
        ThemeSelectionGridView strip = activity.findViewById(R.id.themeSelectorGrid);
        Set<Integer> thumbColors = new HashSet<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            thumbColors.add(StoryCamHost.shownColor(strip.getChildAt(i).findViewById(R.id.theme_thumbnail)));
        }
        // Colour 0 is dropped, so the set equals the child count only if every cell shows a
        // non-zero colour and no two cells share one.
        thumbColors.remove(0);
        assertEquals(strip.getChildCount(), thumbColors.size());

        tapTheme(1, "Greyscale");

        TranscodeElement story = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
        assertEquals(14, story.getThemeName());
        // The rebuilt story has one element per slot of the music mapped to theme 14 in the
        // current mode, so N slot durations give N clips.
        assertEquals(VEApp.gBGMManager.calculateSlotDurations(VEApp.gBGMManager.getBgmMode(), VEApp.gBGMManager.mapThemeToBGM(14)).length,
                story.getElementCount());
        // The theme is stored in the original element as well as the current one, so both have to
        // be rebuilt.
        assertEquals(14, VEAppSpecific.gDataMgr.getOriginalTranscodeElement().getThemeName());
        assertTrue(cellChecked(1));
        assertFalse(cellChecked(0));
        assertNotEquals(0, StoryCamHost.shownColor(strip.getChildAt(1).findViewById(R.id.theme_thumbnail_selected)));
        assertEquals("Mild Nova", BackgroundMusicJobTest.music());
        // The saved track position follows the theme's mapped music, because the user has not
        // chosen any music yet.
        assertEquals(VEApp.gBGMManager.mapThemeToBGM(14), VEApp.gBGMManager.getSavedBGMPos());
    }

    // Rule: once the user has chosen music (or turned it off) a theme change keeps that choice; two photos, so the clips are repeated into the slots.
    @Test
    public void themeChangeKeepsTheUsersMusicChoice() throws IOException {
        StoryCamHost.readDescriptorsAsFiles();
        open(StoryCamHost.editIntent(new ArrayList<>(Arrays.asList(StoryCamHost.media("beach.jpg"), StoryCamHost.media("park.jpg")))));
        StoryCamHost.registerBgmTracks();
        enterBgm();
        GridView tracks = activity.findViewById(R.id.bgmGridView);
        // Picks the fourth track, index 3, which is the saved position checked after the theme
        // change.
        tracks.performItemClick(tracks.getChildAt(3), 3, 0);
        done();
        assertEquals("In the Club", BackgroundMusicJobTest.music());

        tapTheme(1, "Greyscale");
        assertEquals(14, VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getThemeName());
        assertEquals("In the Club", BackgroundMusicJobTest.music());
        assertEquals(3, VEApp.gBGMManager.getSavedBGMPos());

        enterBgm();
        // Turns the music off, so the later Sepia change must keep that choice and leave no music.
        activity.findViewById(R.id.add_bgm_icon).performClick();
        done();
        tapTheme(2, "Sepia");
        assertEquals(15, VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getThemeName());
        assertNull(BackgroundMusicJobTest.music());
    }

    /**
     * The story must be ready before a test reads the data manager, so storyReady runs before
     * returning.
     */
    private void open(Intent intent) {
        controller = StoryCamHost.launch(intent);
        activity = controller.get();
        storyReady();
    }

    private void tapTheme(int position, String name) {
        TranscodeElement before = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
        View cell = ((ThemeSelectionGridView) activity.findViewById(R.id.themeSelectorGrid)).getChildAt(position);
        // The label is checked first so that a wrong position fails on the name instead of tapping
        // another theme.
        assertEquals(name, ((TextView) cell.findViewById(R.id.theme_name)).getText().toString());
        // performClick returns true only when a click listener ran, so this fails if the border
        // has no handler.
        assertTrue(cell.findViewById(R.id.theme_thumbnail_border).performClick());
        // The comparison is by reference, so only a new element object counts as the rebuild; it
        // waits up to 5000 ms.
        StoryCamHost.waitFor(() -> VEAppSpecific.gDataMgr.getCurrentTranscodeElement() != before, 5000);
        storyReady();
    }

    private boolean cellChecked(int position) {
        View cell = ((ThemeSelectionGridView) activity.findViewById(R.id.themeSelectorGrid)).getChildAt(position);
        // A cell counts as checked only while its selected overlay is VISIBLE; INVISIBLE and GONE
        // both read as unchecked.
        return cell.findViewById(R.id.theme_thumbnail_selected).getVisibility() == View.VISIBLE;
    }
}
