package com.sec.android.app.storycam;

import android.net.Uri;

import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * Starts StoryCam under Robolectric as the gallery would: ACTION_EDIT with the
 * media given in -Dmedia (comma separated; a video is path:durationMs:WIDTHxHEIGHT,
 * the metadata a device would read from it), and prints what the screen shows.
 *
 *   mvn -B test -Dtest=StoryCamLauncher -Dmedia=a.jpg,b.jpg,clip.mp4:20000:1280x720
 */
@RunWith(RobolectricTestRunner.class)
public class StoryCamLauncher {

    @Test
    public void launch() {
        ArrayList<Uri> uris = new ArrayList<>();
        // Set before the launch, so videos opened by descriptor find the metadata registered by
        // path.
        StoryCamHost.readDescriptorsAsFiles();
        // With no -Dmedia the split gives one empty item, which is skipped.
        for (String item : System.getProperty("media", "").split(",")) {
            if (item.isEmpty()) {
                continue;
            }
            // Only an item with exactly three parts registers video metadata; any other item is
            // added as plain media.
            String[] parts = item.split(":");
            // The same absolute path is used for the registration key and for the URI, so they
            // match.
            String path = new File(parts[0]).getAbsolutePath();
            if (parts.length == 3) {
                String[] size = parts[2].split("x");
                StoryCamHost.registerVideo(path, Long.parseLong(parts[1]),
                        Integer.parseInt(size[0]), Integer.parseInt(size[1]));
            }
            uris.add(Uri.fromFile(new File(path)));
        }
        ActivityController<VideoEditorLiteActivity> controller =
                StoryCamHost.launch(StoryCamHost.editIntent(uris));
        VideoEditorLiteActivity activity = controller.get();
        System.out.println("===== StoryCam screen =====");
        // A toast is printed even when the activity finished, since it may be the only thing the
        // screen showed.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (activity.isFinishing()) {
            System.out.println("Activity finished");
        } else {
            System.out.print(StoryCamHost.dump(activity));
        }
        System.out.println("===========================");
    }
}
