/*
 * Feeds AppDataManager an edit intent directly, with no activity running. The intent holds a
 * photo, a registered video and a text file named like a video. The test then checks the
 * partial-support result and the type and id of each imported element.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.samsung.app.video.editor.external.TranscodeElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaImportTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // The import's media check: a JPEG is a photo, a readable video a video, anything else an unsupported clip.
    @Test
    public void importTypesPhotoVideoAndUnsupported() throws Exception {
        // The shared app state is initialised before AppDataManager is built, because no activity
        // does it in this test.
        VEAppSpecific.init(false);
        File video = tmp.newFile("trip.mp4");
        try (FileWriter w = new FileWriter(video)) {
            w.write("video bytes");
        }
        // Only this file is registered as a video; broken.mp4 stays unregistered, so its media
        // check fails.
        StoryCamHost.registerVideo(video.getPath(), 20000, 1280, 720);
        File broken = tmp.newFile("broken.mp4");
        try (FileWriter w = new FileWriter(broken)) {
            w.write("not a video");
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(StoryCamHost.media("beach.jpg"));
        uris.add(Uri.fromFile(video));
        uris.add(Uri.fromFile(broken));

        AppDataManager data = new AppDataManager();
        // The mixed list yields SOME_FILES_SUPPORTED, yet the original element still receives all
        // three entries.
        assertEquals(AppDataManager.IntentErrors.SOME_FILES_SUPPORTED,
                data.validateIntentAndCreateTranscodeElement(StoryCamHost.editIntent(uris)));
        TranscodeElement te = data.getOriginalTranscodeElement();
        assertEquals(3, te.getElementCount());
        // Type 2 for the JPEG and 1 for both .mp4 files: the unsupported file keeps the video
        // type, and only its id of -1 tells it apart.
        assertEquals(2, te.getElement(0).getType());
        assertEquals(1, te.getElement(1).getType());
        assertEquals(1, te.getElement(2).getType());
        assertEquals(-1, te.getElement(2).getID());
    }
}
