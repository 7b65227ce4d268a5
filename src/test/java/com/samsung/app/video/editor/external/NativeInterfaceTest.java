/*
 * Exercises the native engine singleton directly under Robolectric. One test checks that JPEG
 * detection looks at a file's content rather than its name, and the other plays a one-image
 * project to its end through the state listener. Both call VEAppSpecific.init(false) before
 * touching NativeInterface.getInstance().
 */
package com.samsung.app.video.editor.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sec.android.app.storycam.StoryCamHost;
import com.sec.android.app.storycam.VEAppSpecific;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeInterfaceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // The engine tells a real JPEG from a text file that only carries the name.
    @Test
    public void isJpgReadsTheFileNotTheName() throws Exception {
        VEAppSpecific.init(false);
        File fake = tmp.newFile("fake.jpg");
        try (FileWriter w = new FileWriter(fake)) {
            w.write("not a picture");
        }
        NativeInterface engine = NativeInterface.getInstance();
        // The bundled beach.jpg must pass, while fake.jpg must fail because it has the extension
        // but holds only text.
        assertTrue(engine.isJPG(new File(StoryCamHost.MEDIA + "beach.jpg").getAbsolutePath()));
        assertFalse(engine.isJPG(fake.getPath()));
    }

    // A played project reports a rising position and completes through the state listener.
    @Test
    public void playedProjectAdvancesAndCompletes() {
        VEAppSpecific.init(false);
        TranscodeElement te = new TranscodeElement();
        te.addElement(te.createElement(new File(StoryCamHost.MEDIA + "beach.jpg").getAbsolutePath(), 2, false));
        long total = te.getTotalDuration();
        assertTrue(total > 1000);

        final List<NativeInterface.playerState> states = new ArrayList<>();
        NativeInterface engine = NativeInterface.getInstance();
        // The listener may be called off the test thread, so the list is locked both when a state
        // is added and when it is read.
        engine.setStackStateListener(state -> {
            synchronized (states) {
                states.add(state);
            }
        });
        engine._native_initfimc();
        // Starting 1200 ms before the end leaves little to play. For a total of 4000 ms, playback
        // begins at 2800, so the completion wait below stays well inside its 3000 ms limit.
        assertTrue(engine.startVeEngine(te, total - 1200, null) > 0);
        int first = engine.getCurrentPosition();
        StoryCamHost.settle(300);
        assertTrue(engine.getCurrentPosition() > first);
        assertTrue(StoryCamHost.waitFor(() -> {
            synchronized (states) {
                return states.contains(NativeInterface.playerState.VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE);
            }
        }, 3000));
        // Once playback completes, the position rests exactly on the total duration.
        assertEquals(total, engine.getCurrentPosition());
        engine.stopVeEngine();
        // Clearing the listener keeps later tests from feeding this list.
        engine.setStackStateListener(null);
    }
}
