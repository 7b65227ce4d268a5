/*
 * Drives the clip-editing grid of VideoEditorLiteActivity with touch, drag and activity-result
 * events sent through the window, as on a device. While the grid is open, the edit session's
 * TranscodeElement, read by edit(), holds the working list. Done replaces the current story with a
 * rebuilt one, and Cancel keeps the current story object. Helpers turn gestures into MotionEvent
 * and DragEvent sequences, and gap() advances the main looper after each one so the app's 500 ms
 * tap guard never swallows the next action.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toolbar;

import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;
import com.sec.android.app.storycam.view.MediaEditGridItemLayout;
import com.sec.android.app.storycam.view.MediaEditGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditClipsJobTest extends JobTestBase {

    private VideoEditorLiteActivity activity;

    // Edit grid "Edit (3/15)"; fling removes, drag reorders, mute, add from the gallery; Done rebuilds the story.
    @Test
    public void editClipsAndDoneRebuildsStory() {
        open("beach.jpg", "park.jpg", "clip.mp4");
        tapMenu(R.id.lite_edit_menuitem);
        // the title as set on entering the state (the EDIT action bar built next shows only Cancel/Done)
        assertEquals("Edit (3/15)", String.valueOf(activity.getActionBar().getTitle()));
        StoryCamHost.idle();
        // The help page shows on entering the edit grid, so it is closed before any cell is
        // touched.
        closeHelpPage();
        assertEquals(3, items().size());

        // A full swipe on the first cell removes beach.jpg from the edit session and its cell from
        // the grid.
        fling(item(0));
        assertEquals(Arrays.asList("park.jpg", "clip.mp4"), paths(edit()));
        assertEquals(2, items().size());

        // Dropping the second cell on the first moves clip.mp4 ahead of park.jpg.
        drag(item(1), item(0));
        assertEquals(Arrays.asList("clip.mp4", "park.jpg"), paths(edit()));

        ImageView sound = item(0).findViewById(R.id.editMedia_play);
        int volumeColor = StoryCamHost.shownColor(sound);
        // The play icon mutes the clip: its volume level drops to 0 and the icon's shown color
        // changes.
        sound.performClick();
        assertEquals(0, edit().getElement(0).getVolumeEdit().getVolumeLevel());
        assertNotEquals(volumeColor, StoryCamHost.shownColor(sound));

        Intent gallery = tapAddMedia();
        assertEquals("com.sec.android.gallery3d.app.Gallery", gallery.getComponent().getClassName());
        // The gallery limit is the room left under 15 clips. With 2 clips left after the fling, it
        // is 15 − 2 = 13.
        assertEquals(13, gallery.getIntExtra("pick-max-item", 0));
        pickInGallery(gallery, StoryCamHost.media("beach.jpg"));
        // The picked item is appended after the existing clips.
        assertEquals(Arrays.asList("clip.mp4", "park.jpg", "beach.jpg"), paths(edit()));
        assertEquals(3, items().size());

        TranscodeElement before = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
        actionBarView(R.id.done_text).performClick();
        // Done builds a new TranscodeElement, so the test waits up to 5 s for the current one to
        // be a different object than before.
        assertTrue(StoryCamHost.waitFor(() -> VEAppSpecific.gDataMgr.getCurrentTranscodeElement() != before, 5000));
        TranscodeElement story = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
        // Only the first three elements are compared. The order and the mute from the edit session
        // must both survive the rebuild.
        assertEquals(Arrays.asList("clip.mp4", "park.jpg", "beach.jpg"), paths(story).subList(0, 3));
        assertEquals(0, story.getElement(0).getVolumeEdit().getVolumeLevel());
        assertNull(activity.findViewById(R.id.editMediaLayout));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lite_defaultview).getVisibility());
    }

    // Cancel drops the edit session and keeps the story as it was.
    @Test
    public void cancelRestoresStory() {
        open("beach.jpg", "park.jpg");
        TranscodeElement story = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
        List<String> storyPaths = paths(story);
        tapMenu(R.id.lite_edit_menuitem);
        StoryCamHost.idle();
        closeHelpPage();
        // a swipe short of the delete distance keeps the clip, and the next touch doesn't drag it
        swipe(item(0), 0.3f);
        assertEquals(2, items().size());
        int[] c = center(item(0));
        long t = SystemClock.uptimeMillis();
        root().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        root().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, c[0] + 2, c[1], 0));
        assertEquals(0f, item(0).getTranslationX(), 0f);
        root().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, c[0] + 2, c[1], 0));
        // Only a full swipe deletes, so after this one park.jpg is the sole clip in the session.
        fling(item(0));
        assertEquals(Arrays.asList("park.jpg"), paths(edit()));

        actionBarView(R.id.cancel_text).performClick();
        StoryCamHost.settle(300);
        // Cancel must keep the very same story object and its paths. The original element still
        // lists both photos, although the session dropped one.
        assertSame(story, VEAppSpecific.gDataMgr.getCurrentTranscodeElement());
        assertEquals(storyPaths, paths(VEAppSpecific.gDataMgr.getCurrentTranscodeElement()));
        assertEquals(Arrays.asList("beach.jpg", "park.jpg"), paths(VEAppSpecific.gDataMgr.getOriginalTranscodeElement()));
        assertNull(activity.findViewById(R.id.editMediaLayout));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lite_defaultview).getVisibility());
    }

    // Rules: an unsupported clip makes the project invalid and Done is refused until it is removed;
    // at 15 clips "add" shows DialogRemoveClips instead of the gallery.
    @Test
    public void doneRefusedForInvalidProjectAndAddRefusedAtFifteen() throws Exception {
        open("beach.jpg", "park.jpg");
        tapMenu(R.id.lite_edit_menuitem);
        StoryCamHost.idle();
        closeHelpPage();
        assertTrue(actionBarView(R.id.done_text).isEnabled());

        // Two clips plus 13 picks reach the 15-clip limit. The last pick is an empty temporary
        // .mp4, which the app reports as unsupported.
        Uri[] picked = new Uri[13];
        Arrays.fill(picked, StoryCamHost.media("park.jpg"));
        File broken = File.createTempFile("broken", ".mp4");
        broken.deleteOnExit();
        picked[12] = Uri.fromFile(broken);
        pickInGallery(tapAddMedia(), picked);
        assertEquals(15, edit().getElementCount());
        assertEquals("Unsupported content", shadowOf(latestAlert()).getTitle().toString());
        // Confirming the Unsupported content alert leaves the clip in place, and Done stays
        // disabled while it is there.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(actionBarView(R.id.done_text).isEnabled());

        View add = ((ViewGroup) grid().getChildAt(grid().getChildCount() - 1)).getChildAt(0);
        add.performClick();
        StoryCamHost.idle();
        // At 15 clips the add cell starts no activity for a result and shows the remove-clips
        // message instead.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("Remove some items to continue.", shadowOf(latestAlert()).getMessage().toString());
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        gap();

        // Asking the grid's parent for a rectangle over item 14 scrolls the last clip, the broken
        // one, into view so the swipe lands on it.
        grid().getParent().requestChildRectangleOnScreen(grid(), new Rect(0, item(14).getTop(), 1, item(14).getBottom()), true);
        StoryCamHost.idle();
        fling(item(14));
        assertEquals(14, edit().getElementCount());
        // Removing it brings the count to 14 and enables Done again.
        assertTrue(actionBarView(R.id.done_text).isEnabled());
    }

    private void open(String... names) {
        String clip = new File(StoryCamHost.MEDIA + "clip.mp4").getAbsolutePath();
        // clip.mp4 is registered with StoryCamHost before the editor starts, so any of these tests
        // may name it.
        StoryCamHost.registerVideo(clip, 20000, 1280, 720);
        StoryCamHost.readDescriptorsAsFiles();
        ArrayList<Uri> uris = new ArrayList<>();
        for (String name : names) {
            uris.add(StoryCamHost.media(name));
        }
        controller = StoryCamHost.launch(StoryCamHost.editIntent(uris));
        activity = controller.get();
        // Waits up to 5 s for the story built from the intent's media, then pauses before the
        // first tap.
        assertTrue(StoryCamHost.awaitStory(activity, 5000));
        gap();
    }

    /** The one-time help page over the edit grid: the user taps OK. */
    private void closeHelpPage() {
        ShadowDialog.getLatestDialog().findViewById(R.id.overlay_help_button).performClick();
        gap();
    }

    /** Taps the grid's last cell, which opens the gallery; returns the intent the app started for a result. */
    private Intent tapAddMedia() {
        View add = ((ViewGroup) grid().getChildAt(grid().getChildCount() - 1)).getChildAt(0);
        add.performClick();
        // The gallery is started for a result, and the shadow hands back that intent so the test
        // can reply to it.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The gallery returns the picked items in "selectedItems". */
    private void pickInGallery(Intent gallery, Uri... uris) {
        Intent result = new Intent();
        // The reply goes to the activity as the result for this very intent. The looper then runs
        // and a gap follows.
        result.putParcelableArrayListExtra("selectedItems", new ArrayList<Uri>(Arrays.asList(uris)));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, result);
        StoryCamHost.idle();
        gap();
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The user pauses between taps (the app ignores taps closer than 500 ms). */
    private static void gap() {
        // 600 ms is above the 500 ms guard, so the next tap or gesture is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps an item of the action bar's menu (overflow or icon), as the real menu does. */
    private void tapMenu(int id) {
        Toolbar bar = StoryCamHost.find(activity.getWindow().getDecorView(), Toolbar.class).get(0);
        // The first Toolbar found under the decor view is taken as the action bar whose menu holds
        // the item.
        bar.getMenu().performIdentifierAction(id, 0);
    }

    private View actionBarView(int id) {
        return activity.getActionBar().getCustomView().findViewById(id);
    }

    private MediaEditGridView grid() {
        return (MediaEditGridView) activity.findViewById(R.id.mediaEditGridView);
    }

    private List<MediaEditGridItemLayout> items() {
        return StoryCamHost.find(grid(), MediaEditGridItemLayout.class);
    }

    private MediaEditGridItemLayout item(int i) {
        return items().get(i);
    }

    private static TranscodeElement edit() {
        return VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
    }

    private static List<String> paths(TranscodeElement t) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < t.getElementCount(); i++) {
            // Only file names are compared, so the tests don't depend on where the media folder
            // sits.
            out.add(new File(t.getElement(i).getFilePath()).getName());
        }
        return out;
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private static int[] center(View v) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        // Window coordinates of the view's centre, the point every gesture starts from or drops
        // on.
        return new int[] {loc[0] + v.getWidth() / 2, loc[1] + v.getHeight() / 2};
    }

    /** The user swipes the item sideways by most of its width; the touch goes through the window as on the device. */
    private void fling(View item) {
        swipe(item, 0.8f);
    }

    private void swipe(View item, float reach) {
        int[] c = center(item);
        long t = SystemClock.uptimeMillis();
        // Four x positions along the swipe. For a 400 px cell and a reach of 0.8 they are c, c+20,
        // c+160 and c+320.
        float[] xs = {c[0], c[0] + 20, c[0] + item.getWidth() * reach / 2, c[0] + item.getWidth() * reach};
        root().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], c[1], 0));
        for (int i = 1; i < xs.length; i++) {
            // Moves are 10 ms apart, and the lift comes at 50 ms on the last x, so the gesture
            // ends where it last moved.
            root().dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, xs[i], c[1], 0));
        }
        root().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, xs[xs.length - 1], c[1], 0));
        StoryCamHost.idle();
        gap();
    }

    /** The platform's drag and drop of item "dragged" onto "target": started, location (entered), drop, ended. */
    private void drag(View dragged, View target) {
        int[] c = center(target);
        ClipData data = new ClipData(null, new String[] {"image/*"}, new ClipData.Item(""));
        ClipDescription desc = data.getDescription();
        // The sequence runs started, location, drop and ended through the decor view, each event
        // naming the dragged view as its local state.
        root().dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, c[0], c[1], 0, 0, 0, dragged, desc, null, null, null, false));
        root().dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_LOCATION, c[0], c[1], 0, 0, 0, dragged, desc, null, null, null, false));
        // The main looper is advanced 150 ms between hover and drop, so any work the hover posted
        // within that time runs before the drop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        boolean dropped = root().dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, c[0], c[1], 0, 0, 0, dragged, desc, data, null, null, false));
        // Only the drop carries the clip data, and the ended event reports whether the drop was
        // handled.
        root().dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_ENDED, c[0], c[1], 0, 0, 0, dragged, desc, null, null, null, dropped));
        StoryCamHost.idle();
        gap();
    }
}
