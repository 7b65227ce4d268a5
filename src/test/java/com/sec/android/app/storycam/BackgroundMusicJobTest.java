/*
 * Drives the background-music screen of VideoEditorLiteActivity through its UI: track taps in the
 * grid, the on/off icon, Done, Cancel, and a fresh edit intent. Every test starts from open(). The
 * story's committed music is read back through music() from the current TranscodeElement's
 * additional audio list. Previews are checked on the MediaPlayers that Robolectric reports as
 * created.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;
import com.sec.android.app.storycam.interfaces.UIManagerInterface;
import com.sec.android.app.ve.VEApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicJobTest extends JobTestBase {

    private VideoEditorLiteActivity activity;

    // BGM menu -> 25 tracks with the theme's Family checked; tapping "In the Club" previews that asset; Done puts it in the story.
    @Test
    public void tappedTrackIsPreviewedAndDoneCommitsIt() throws IOException {
        open();
        ArrayList<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates from here on is captured, so players.get(0) is the one
        // made by the preview tap below.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        enterBgm();
        GridView grid = activity.findViewById(R.id.bgmGridView);
        assertEquals(UIManagerInterface.ActivityState.STATE_BGM, activity.getCurrentState());
        assertEquals(25, grid.getAdapter().getCount());
        assertEquals("Family", musicTitle());
        // Position 15 is the track the theme preselects, shown by its visible selection mark.
        assertTrue(checked(grid, 15));

        grid.performItemClick(grid.getChildAt(3), 3, 0);
        StoryCamHost.idle();
        // The asset behind position 3 is opened here so that its descriptor, offset and length can
        // be compared with the data source the preview player was given.
        AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd(VEApp.gBGMManager.getBGMFilePath(3));
        assertEquals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()),
                shadowOf(players.get(0)).getDataSource());
        assertTrue(players.get(0).isPlaying());
        assertEquals("In the Club", musicTitle());
        assertTrue(checked(grid, 3));
        assertFalse(checked(grid, 15));

        done();
        assertEquals(UIManagerInterface.ActivityState.STATE_DEFAULT, activity.getCurrentState());
        // Done stops the preview, commits one audio element named after the track, and saves
        // position 3 as the chosen one.
        assertFalse(players.get(0).isPlaying());
        assertEquals(1, VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getAdditionlAudioEleList().size());
        assertEquals("In the Club", music());
        assertEquals(3, VEApp.gBGMManager.getSavedBGMPos());
    }

    // add_bgm_icon turns the music off (Done removes it from the story); turning it on and picking a track, then Cancel, changes nothing.
    @Test
    public void musicOffCommitsAndCancelDiscards() throws IOException {
        open();
        enterBgm();
        ImageView onOff = activity.findViewById(R.id.add_bgm_icon);
        int onColor = StoryCamHost.shownColor(onOff);
        onOff.performClick();
        assertEquals("BGM off", ((TextView) activity.findViewById(R.id.bgm_icon_text)).getText().toString());
        // The icon's shown color must change with the toggle, and bgm_layout_cover becomes
        // visible.
        assertNotEquals(onColor, StoryCamHost.shownColor(onOff));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bgm_layout_cover).getVisibility());
        done();
        // With the music off, Done leaves the story with no additional audio, so music() returns
        // null.
        assertNull(music());

        enterBgm();
        assertEquals("BGM off", ((TextView) activity.findViewById(R.id.bgm_icon_text)).getText().toString());
        activity.findViewById(R.id.add_bgm_icon).performClick();
        GridView grid = activity.findViewById(R.id.bgmGridView);
        grid.performItemClick(grid.getChildAt(5), 5, 0);
        assertEquals("BGM on", ((TextView) activity.findViewById(R.id.bgm_icon_text)).getText().toString());
        // Cancel sits in the action bar's custom view. Pressing it after turning the music on and
        // picking position 5 must undo both changes.
        activity.getActionBar().getCustomView().findViewById(R.id.cancel_text).performClick();
        StoryCamHost.idle();

        assertEquals(UIManagerInterface.ActivityState.STATE_DEFAULT, activity.getCurrentState());
        assertNull(music());
        enterBgm();
        // The screen shows the off state committed earlier again, not the cancelled on state.
        assertEquals("BGM off", ((TextView) activity.findViewById(R.id.bgm_icon_text)).getText().toString());
    }

    // Jobs 1 and 3: a new ACTION_EDIT after the user chose music opens the new media with the music reset to the theme's.
    @Test
    public void newEditIntentResetsChosenMusic() throws IOException {
        open();
        enterBgm();
        GridView grid = activity.findViewById(R.id.bgmGridView);
        grid.performItemClick(grid.getChildAt(3), 3, 0);
        done();
        assertEquals("In the Club", music());

        // The new ACTION_EDIT intent is delivered through pause, newIntent and resume, as when the
        // app is brought back with other media.
        controller.pause();
        controller.newIntent(StoryCamHost.editIntent(new ArrayList<>(Arrays.asList(
                StoryCamHost.media("park.jpg"), StoryCamHost.media("clip.mp4")))));
        controller.resume();
        StoryCamHost.settle(100);
        storyReady();

        assertEquals(UIManagerInterface.ActivityState.STATE_DEFAULT, activity.getCurrentState());
        assertEquals(2, VEAppSpecific.gDataMgr.getOriginalTranscodeElement().getElementCount());
        // The story now holds park.jpg and clip.mp4, and its music is back to the theme's Family
        // instead of the chosen In the Club.
        assertEquals("Family", music());
    }

    private void open() throws IOException {
        controller = StoryCamHost.launch(StoryCamHost.photosAndVideo());
        activity = controller.get();
        // Waits for the story, then registers the BGM tracks that the grid lists.
        storyReady();
        StoryCamHost.registerBgmTracks();
    }

    /** The story's music, or null without any. */
    static String music() {
        TranscodeElement story = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
        // A null list and an empty list both mean no music. Otherwise the first audio element's
        // display name is the track title.
        return story.getAdditionlAudioEleList() == null || story.getAdditionlAudioEleList().isEmpty() ? null
                : story.getAdditionlAudioEleList().get(0).getAudioDisplayName();
    }

    private String musicTitle() {
        return ((TextView) activity.findViewById(R.id.music_title)).getText().toString();
    }

    private static boolean checked(GridView grid, int position) {
        // A cell counts as checked when its bgm_thumbnail_selected child is visible. Positions
        // index the grid's child views, so they match adapter positions only while the grid shows
        // its first rows.
        return grid.getChildAt(position).findViewById(R.id.bgm_thumbnail_selected).getVisibility() == View.VISIBLE;
    }
}
