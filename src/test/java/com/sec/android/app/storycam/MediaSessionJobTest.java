/*
 * Checks that media keys delivered to the activity's MediaSession start and stop the preview
 * player, both before and after a pause and resume. press reaches the platform session by
 * reflection on the activity's mediaSession wrapper and then on the session's callback stub. For
 * each press it sends a key down and a key up, as the system would, and then idles the main looper
 * so that posted work runs.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.session.MediaSession;
import android.os.ResultReceiver;
import android.view.KeyEvent;

import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaSessionJobTest extends JobTestBase {

    // The media session's play / pause / stop buttons play and stop the preview, also after the activity was paused and resumed.
    @Test
    public void sessionButtonsPlayPauseStopPreview() {
        ArrayList<android.net.Uri> uris = new ArrayList<>();
        uris.add(StoryCamHost.media("beach.jpg"));
        uris.add(StoryCamHost.media("park.jpg"));
        StoryCamHost.freeStorage();
        controller = StoryCamHost.launch(StoryCamHost.editIntent(uris));
        VideoEditorLiteActivity activity = controller.get();
        // The session is only used once the story exists; waitFor gives up after 5 s and returns
        // false, failing the assertion.
        assertTrue(StoryCamHost.waitFor(() -> VEAppSpecific.gDataMgr.getCurrentTranscodeElement() != null, 5000));

        assertNotNull(activity.getMediaController());
        press(activity, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(StoryCamHost.waitFor(() -> activity.getPreviewPlayer().isPlaying(), 1000));
        press(activity, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertTrue(StoryCamHost.waitFor(() -> !activity.getPreviewPlayer().isPlaying(), 1000));
        // Once paused, the play button's content description is back to the play string.
        assertEquals(activity.getString(R.string.play), activity.findViewById(R.id.previewplay).getContentDescription());

        // After this cycle the session must still be active; press asserts isActive before it
        // sends any key.
        controller.pause().resume();
        StoryCamHost.settle(100);
        press(activity, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(StoryCamHost.waitFor(() -> activity.getPreviewPlayer().isPlaying(), 1000));
        press(activity, KeyEvent.KEYCODE_MEDIA_STOP);
        assertTrue(StoryCamHost.waitFor(() -> !activity.getPreviewPlayer().isPlaying(), 1000));
    }

    /** The system hands a media button to the app's active session, through the session's own callback binder. */
    private static void press(VideoEditorLiteActivity activity, int keyCode) {
        // Two reflective reads: the activity's mediaSession field holds an object whose session
        // field is the platform MediaSession; renaming either field breaks this test without a
        // compile error.
        MediaSession session = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mediaSession"), "session");
        assertTrue(session.isActive());
        // mCbStub is the session's incoming binder stub, so the key travels through the
        // framework's own dispatch instead of calling the app's callback directly.
        Object stub = ReflectionHelpers.getField(session, "mCbStub");
        // Each press is a down followed by an up for the same key code.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
            // The arguments are the caller package, two int ids given as 1000, the button intent,
            // a sequence of 0 and no result receiver; the declared parameter types must match the
            // stub's method exactly or reflection finds no method.
            ReflectionHelpers.callInstanceMethod(stub, "onMediaButton",
                    ReflectionHelpers.ClassParameter.from(String.class, "com.android.systemui"),
                    ReflectionHelpers.ClassParameter.from(int.class, 1000),
                    ReflectionHelpers.ClassParameter.from(int.class, 1000),
                    ReflectionHelpers.ClassParameter.from(Intent.class, button),
                    ReflectionHelpers.ClassParameter.from(int.class, 0),
                    ReflectionHelpers.ClassParameter.from(ResultReceiver.class, null));
        }
        // Idling the main looper runs any work the callback posted before the caller checks the
        // player.
        StoryCamHost.idle();
    }
}
