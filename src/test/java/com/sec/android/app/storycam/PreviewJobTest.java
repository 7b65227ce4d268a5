/*
 * Walks the lite preview through a full cycle on a two-photo story: play, pause, scrub with a real
 * touch drag on the seek bar, play again and let playback reach its end. Throughout, three views
 * must agree with each other and with the native engine position from NativeInterface: the play
 * button, the seek bar and the current-time label. timeText mirrors the label's rounding, and
 * scrub turns a target progress into x coordinates on the bar.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.samsung.app.video.editor.external.NativeInterface;
import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;
import com.sec.android.app.storycam.view.PreviewViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreviewJobTest extends JobTestBase {

    // previewplay plays (engine position and time label rise), pauses, the seek bar scrubs, playback completes.
    @Test
    public void playPauseScrubAndComplete() {
        StoryCamHost.freeStorage();
        controller = StoryCamHost.launch(StoryCamHost.editIntent(new ArrayList<Uri>(Arrays.asList(
                StoryCamHost.media("beach.jpg"), StoryCamHost.media("park.jpg")))));
        VideoEditorLiteActivity activity = controller.get();
        assertTrue(StoryCamHost.awaitStory(activity, 5000));
        PreviewViewGroup preview = (PreviewViewGroup) activity.findViewById(R.id.preview_parent);
        ImageView play = activity.findViewById(R.id.previewplay);
        TextView current = (TextView) activity.findViewById(R.id.current_storyboard_time);
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.progress_bar);
        NativeInterface engine = NativeInterface.getInstance();
        long total = VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getTotalDuration();
        // The seek bar's range is the story length in ms, so progress can be compared directly
        // with engine positions.
        assertEquals(total, seekBar.getMax());
        assertEquals("00:00", current.getText().toString());
        assertFalse(preview.isPreviewPlaying());
        assertTrue(StoryCamHost.waitFor(play::isEnabled, 1000));
        // The colour is recorded while idle so that the playing state shows up as a change of
        // tint.
        int playColor = StoryCamHost.shownColor(play);

        play.performClick();
        // After 1.3 s of looper time the engine must be at least 1 s in, leaving 300 ms for
        // playback to start.
        StoryCamHost.settle(1300);
        assertTrue(preview.isPreviewPlaying());
        assertTrue(play.isSelected());
        assertNotEquals(playColor, StoryCamHost.shownColor(play));
        assertTrue(engine.getCurrentPosition() >= 1000);
        assertTrue(seekBar.getProgress() >= 1000);
        assertFalse("00:00".equals(current.getText().toString()));
        // Label and seek bar must agree under the same rounding: progress 1499 shows 00:01 and
        // 1500 shows 00:02.
        assertEquals(timeText(seekBar.getProgress()), current.getText().toString());

        play.performClick();
        StoryCamHost.settle(100);
        assertFalse(preview.isPreviewPlaying());
        assertFalse(play.isSelected());
        // The position is read now and again after 300 ms; any advance means the pause did not
        // stop the engine.
        long pausedAt = engine.getCurrentPosition();
        StoryCamHost.settle(300);
        assertEquals(pausedAt, engine.getCurrentPosition());

        // the user drags the thumb to 1.5 s before the end
        int target = (int) total - 1500;
        scrub(seekBar, target);
        // The tolerance is 1% of the story, by integer division: 60 ms for a 6000 ms story, which
        // absorbs the pixel rounding of the touch position.
        assertTrue(Math.abs(seekBar.getProgress() - target) < total / 100);
        assertEquals(timeText(seekBar.getProgress()), current.getText().toString());
        assertFalse(preview.isPreviewPlaying());
        assertTrue(StoryCamHost.waitFor(play::isEnabled, 1000));

        play.performClick();
        StoryCamHost.settle(200);
        assertTrue(preview.isPreviewPlaying());
        // Playback must resume near the scrubbed point, at most 100 ms behind it, and not from
        // zero.
        assertTrue(engine.getCurrentPosition() >= seekBar.getProgress() - 100);

        // the engine posts PLAYBACK_COMPLETE at the end: the preview rewinds and offers play again
        assertTrue(StoryCamHost.waitFor(() -> !preview.isPreviewPlaying(), 4000));
        StoryCamHost.settle(100);
        // After completion the bar, the label and the button are all back in their start state.
        assertEquals(0, seekBar.getProgress());
        assertEquals("00:00", current.getText().toString());
        assertFalse(play.isSelected());
        assertTrue(play.isEnabled());
    }

    /** MM:SS, rounded to the nearest second, as the preview labels show it. */
    private static String timeText(long ms) {
        // Adding 500 before integer division rounds half up: 1499 ms gives 1 s, 1500 ms gives 2 s,
        // and 61500 ms gives 62 s, shown as 01:02.
        long s = (ms + 500) / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    /** Touch down on the seek bar's thumb, drag it to the point for "progress", lift. */
    private static void scrub(SeekBar bar, int progress) {
        // The track is the width inside the padding, and progress maps linearly onto it.
        int available = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // The touch goes down on the current thumb so the bar treats it as a drag. With width
        // 1000, paddings of 50, max 6000 and progress 0, available is 900 and the thumb is at 50;
        // target 4500 lands at 50 + 900 × 0.75 = 725.
        float thumb = bar.getPaddingLeft() + available * (float) bar.getProgress() / bar.getMax();
        float x = bar.getPaddingLeft() + available * (float) progress / bar.getMax();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // All three events share one down time and step 50 ms apart, so the bar reads them as a
        // single gesture.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, thumb, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the label and the preview time to follow the new position before the caller checks
        // them.
        StoryCamHost.settle(100);
    }
}
