/*
 * Launches the editor with three photos, one of them copied into a temporary "extSdCard" folder
 * that acts as a removable volume. It then sends system broadcasts through the application context
 * and checks each reaction. play waits for the current transcode element, taps play, and waits for
 * the player to run. assertStopped checks that the player is idle and that the play button's
 * description reads "play" again. The steps run in order on one activity: ringing, then battery
 * low, then unmount.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SystemEventsJobTest extends JobTestBase {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();


    // Phone ringing stops the preview, battery low toasts, an unmounted volume stops the preview and drops its clips.
    @Test
    public void systemBroadcastsStopPreviewDropClipsOrToast() throws Exception {
        File volume = tmp.newFolder("extSdCard");
        File onVolume = new File(volume, "beach.jpg");
        // Only this copy's path starts with the volume's path.
        Files.copy(new File(StoryCamHost.MEDIA + "beach.jpg").toPath(), onVolume.toPath());
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(onVolume));
        uris.add(StoryCamHost.media("park.jpg"));
        // The same beach.jpg is also added from the media folder, so the unmount must drop clips
        // by location, not by file name: of three clips, two stay.
        uris.add(StoryCamHost.media("beach.jpg"));
        // Robolectric's StatFs reports no free space unless it is told otherwise.
        StoryCamHost.freeStorage();
        controller = StoryCamHost.launch(StoryCamHost.editIntent(uris));
        VideoEditorLiteActivity activity = controller.get();
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        play(activity);
        // Ringing is set both on the shadow TelephonyManager and in the broadcast extra, so a
        // receiver reading either one sees it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        // The player runs on the app's threads, so real time has to pass before it stops.
        StoryCamHost.settle(100);
        assertStopped(activity);
        // Idle is restored so that the later play does not start during a call.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        // The battery receiver runs on the main looper, so idling it is enough for the toast to
        // appear.
        StoryCamHost.idle();
        assertEquals(activity.getString(R.string.battery_low), ShadowToast.getTextOfLatestToast());

        play(activity);
        // The broadcast's data Uri is the volume's folder, which is the path the dropped clip lies
        // under.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(volume)));
        StoryCamHost.settle(100);
        assertStopped(activity);
        TranscodeElement project = VEAppSpecific.gDataMgr.getOriginalTranscodeElement();
        assertEquals(2, project.getElementCount());
        for (int i = 0; i < project.getElementCount(); i++) {
            assertFalse(project.getElement(i).getFilePath().startsWith(volume.getPath()));
        }
        assertFalse(activity.isFinishing());
    }

    private static void play(VideoEditorLiteActivity activity) {
        // The story is built asynchronously, so play waits up to 5 s for a current transcode
        // element before tapping.
        assertTrue(StoryCamHost.waitFor(() -> VEAppSpecific.gDataMgr.getCurrentTranscodeElement() != null, 5000));
        activity.findViewById(R.id.previewplay).performClick();
        assertTrue(StoryCamHost.waitFor(() -> activity.getPreviewPlayer().isPlaying(), 1000));
    }

    private static void assertStopped(VideoEditorLiteActivity activity) {
        assertFalse(activity.getPreviewPlayer().isPlaying());
        View play = activity.findViewById(R.id.previewplay);
        assertEquals(activity.getString(R.string.play), play.getContentDescription());
    }
}
