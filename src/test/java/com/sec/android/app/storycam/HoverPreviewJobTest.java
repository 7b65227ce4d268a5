/*
 * Checks that a stylus hover over an item of the media edit grid opens a preview window, which
 * shows the image for a photo and starts playback for a video. Before launch, the test registers a
 * fake video and its first frame with the shadow media classes. It then opens the edit screen and
 * keeps only the grid items that are shown. hover builds events with stylus and sends enter, move
 * and exit through the decor view, waiting up to 1.5 s for the window; the window it returns is
 * inspected after the exit.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;
import com.sec.android.app.storycam.view.MediaEditGridItemLayout;
import com.sec.android.app.storycam.view.MediaPreviewHoverWindow;
import com.sec.android.app.ve.preview.VideoFilePreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HoverPreviewJobTest extends JobTestBase {

    // Hovering a clip in the edit grid opens MediaPreviewHoverWindow with the image, or plays the video in VideoFilePreview.
    @Test
    public void hoverOnGridItemShowsImageOrVideoPreview() {
        // The fake video and its frame are keyed by this absolute path, so a lookup under any
        // other path finds no data.
        String video = new File(StoryCamHost.MEDIA + "clip.mp4").getAbsolutePath();
        StoryCamHost.registerVideo(video, 20000, 1280, 720);
        // the device decodes the clip's first frame for its thumbnail
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video), 0,
                Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(StoryCamHost.media("beach.jpg"));
        uris.add(StoryCamHost.media("clip.mp4"));
        controller = StoryCamHost.launch(StoryCamHost.editIntent(uris));
        VideoEditorLiteActivity activity = controller.get();
        activity.onOptionsItemSelected(StoryCamHost.menuItem(activity, R.id.lite_edit_menuitem));
        StoryCamHost.settle(300);
        ArrayList<MediaEditGridItemLayout> items =
                StoryCamHost.find(activity.getWindow().getDecorView(), MediaEditGridItemLayout.class);
        // Items not shown are dropped; the visible ones must be exactly one per launched clip.
        items.removeIf(item -> !item.isShown());
        assertEquals(2, items.size());

        // Index 0 is taken to be the photo and index 1 the video, so the grid must keep the launch
        // order.
        MediaPreviewHoverWindow image = hover(activity, items.get(0));
        ImageView preview = image.findViewById(R.id.hover_preview);
        // assertSame requires the window to show the very bitmap the data manager holds for the
        // photo, not an equal one.
        assertSame(VEAppSpecific.gDataMgr.getThumbnail(new File(StoryCamHost.MEDIA + "beach.jpg").getAbsolutePath()),
                ((BitmapDrawable) preview.getDrawable()).getBitmap());
        // For a decodable photo the unsupported-clip icon stays hidden.
        assertEquals(View.GONE, image.findViewById(R.id.hover_preview_unsupported_icon).getVisibility());
        // Dismissed so that the next hover's wait can't pass on this window while it is still the
        // latest showing dialog.
        image.dismiss();

        MediaPreviewHoverWindow clip = hover(activity, items.get(1));
        VideoFilePreview player = clip.findViewById(R.id.videoPreview);
        // The preview's surface view is cast to VideoView; the cast throws if the preview renders
        // the clip some other way.
        ShadowVideoView videoView = shadowOf((VideoView) player.getSurfaceView());
        assertEquals(video, videoView.getVideoPath());
        // START means start() was called on the view after its path was set.
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
    }

    /** A stylus hovers over the item's centre: ENTER then MOVE through the window, as the platform delivers them. */
    private static MediaPreviewHoverWindow hover(VideoEditorLiteActivity activity, View item) {
        // Coordinates are taken in the window, matching events dispatched at the decor view; an
        // item at (40, 300) sized 200 by 100 is hovered at (140, 350).
        int[] at = new int[2];
        item.getLocationInWindow(at);
        float x = at[0] + item.getWidth() / 2f;
        float y = at[1] + item.getHeight() / 2f;
        View decor = activity.getWindow().getDecorView();
        decor.dispatchGenericMotionEvent(stylus(MotionEvent.ACTION_HOVER_ENTER, x, y));
        // The one-pixel offset makes the second event a real movement away from the enter point.
        decor.dispatchGenericMotionEvent(stylus(MotionEvent.ACTION_HOVER_MOVE, x + 1, y));
        // waitFor returns false if both conditions aren't met within 1500 ms, failing the
        // assertion; the isShowing check keeps an earlier dismissed window from satisfying it.
        assertTrue(StoryCamHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MediaPreviewHoverWindow
                && ShadowDialog.getLatestDialog().isShowing(), 1500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The hover ends before the window is returned; callers read the window's views
        // afterwards.
        decor.dispatchGenericMotionEvent(stylus(MotionEvent.ACTION_HOVER_EXIT, x, y));
        return (MediaPreviewHoverWindow) dialog;
    }

    /**
     * Builds a one-pointer event whose tool type and source are both stylus, with down time and
     * event time set to the same current uptime.
     */
    private static MotionEvent stylus(int action, float x, float y) {
        MotionEvent.PointerProperties props = new MotionEvent.PointerProperties();
        props.id = 0;
        props.toolType = MotionEvent.TOOL_TYPE_STYLUS;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        long now = SystemClock.uptimeMillis();
        // After the pointer count of 1, which matches the single-entry arrays, come meta state 0,
        // button state 0, precision 1 by 1, device id 0, edge flags 0, the stylus source and flags
        // 0.
        return MotionEvent.obtain(now, now, action, 1, new MotionEvent.PointerProperties[] {props},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_STYLUS, 0);
    }
}
