/*
 * Runs the save flow of VideoEditorLiteActivity on a two-photo story: the resolution dialog, the
 * export with its progress dialog and ongoing notification, and the refusal when storage is short.
 * Free space is set through ShadowStatFs on ConfigUtils.EXPORT_PATH right after launch. The export
 * folder is listed before and after each export so that only the files a test adds are counted.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;
import com.sec.android.app.ve.common.ConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExportJobTest extends JobTestBase {

    // Save -> resolutions with size estimates -> export with progress dialog and notification -> the .mp4, scanned, returned with RESULT_OK.
    @Test
    public void saveExportsTheMovieAndReturnsItsUri() {
        // 1 << 19 free 4 KB blocks is 524,288 × 4096 bytes, or 2 GiB, far above any estimate
        // listed below.
        VideoEditorLiteActivity activity = launchWithFreeStorage(1 << 19);
        List<String> before = mp4sInExportFolder();

        AlertDialog resolutions = openSaveDialog(activity);
        ListView list = resolutions.getListView();
        assertEquals(Arrays.asList("Full HD (1920x1080)", "Approx. 55 MB", "HD (1280x720)", "Approx. 44 MB",
                "nHD (640x360)", "Approx. 7 MB"), texts(list));
        // Each row holds a label and an estimate, so six texts make three rows. Row 1, HD, is
        // checked by default.
        assertEquals(1, list.getCheckedItemPosition());
        // Picking row 2 switches the export to nHD before OK is pressed.
        list.performItemClick(list.getChildAt(2), 2, 0);
        resolutions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AlertDialog progress = waitForProgressDialog();
        assertEquals("Pause", progress.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Saving…", ((TextView) progress.findViewById(R.id.filename)).getText().toString());
        // The notification the export posts under id 10 must carry FLAG_ONGOING_EVENT while the
        // progress dialog shows.
        Notification ongoing = notifications().getNotification(10);
        assertNotNull(ongoing);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // On success the activity finishes itself, which this test allows up to 10 s.
        assertTrue(StoryCamHost.waitFor(activity::isFinishing, 10000));
        List<String> added = mp4sInExportFolder();
        added.removeAll(before);
        assertEquals(1, added.size());
        String path = ConfigUtils.EXPORT_PATH + added.get(0);
        assertTrue(added.get(0).matches("Video\\d*\\.mp4"));
        // The export folder must gain exactly one file named Video, optional digits and .mp4, with
        // no .tmp file of the same name left beside it.
        assertFalse(new File(path + ".tmp").exists());
        Uri scanned = StoryCamShadows.CallingBackScanner.uriOf(path);
        assertNotNull(scanned);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries, under ve_expfilepath, the same Uri the scanner returned for
        // the new file.
        assertEquals(scanned, shadowOf(activity).getResultIntent().getParcelableExtra("ve_expfilepath"));
        assertEquals("Video saved in Studio.", ShadowToast.getTextOfLatestToast());
        // The chosen resolution is stored on the current story as enum value 7.
        assertEquals(7, VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getResolutionEnumValue());
    }

    // The progress dialog's Pause/Resume toggles the export, Cancel stops it: no video, the editor stays open.
    @Test
    public void progressDialogPausesResumesAndCancels() {
        VideoEditorLiteActivity activity = launchWithFreeStorage(1 << 19);
        List<String> before = mp4sInExportFolder();
        openSaveDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog progress = waitForProgressDialog();
        Button pause = progress.getButton(DialogInterface.BUTTON_POSITIVE);
        TextView state = (TextView) progress.findViewById(R.id.filename);

        pause.performClick();
        // Each tap on the positive button flips its label and the filename text between
        // Pause/Saving… and Resume/Paused..., and each flip is waited for up to 3 s.
        assertTrue(StoryCamHost.waitFor(() -> "Resume".equals(pause.getText().toString()), 3000));
        assertEquals("Paused...", state.getText().toString());
        pause.performClick();
        assertTrue(StoryCamHost.waitFor(() -> "Pause".equals(pause.getText().toString()), 3000));
        assertEquals("Saving…", state.getText().toString());

        // Cancel must leave the export folder exactly as listed before; the listing is sorted and
        // compared whole.
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(StoryCamHost.waitFor(() -> "Saving cancelled.".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertFalse(progress.isShowing());
        assertNull(notifications().getNotification(10));
        assertFalse(activity.isFinishing());
        assertEquals(before, mp4sInExportFolder());
    }

    // Not enough storage: DeviceStorageFullDialog names the size needed and starts no export; its button opens My Files.
    @Test
    public void notEnoughStorageShowsStorageFullDialog() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName myFiles = new ComponentName("com.sec.android.app.myfiles", "com.sec.android.app.myfiles.MainActivity");
        // The My Files activity is registered with a launcher filter so that the dialog's button
        // has an activity to start.
        pm.addActivityIfNotPresent(myFiles);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(myFiles, launcher);
        // 100 free blocks of 4 KB are 409,600 bytes, below the 44 MB HD estimate, so saving at the
        // default resolution is refused.
        VideoEditorLiteActivity activity = launchWithFreeStorage(100);

        openSaveDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StoryCamHost.idle();
        AlertDialog full = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        // The size named here is the estimate of the default HD row.
        assertEquals("Free up at least 44 MB of storage to save this video.",
                ((TextView) full.findViewById(android.R.id.message)).getText().toString());
        assertNull(notifications().getNotification(10));

        Button deleteFiles = full.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Delete files", deleteFiles.getText().toString());
        deleteFiles.performClick();
        StoryCamHost.idle();
        assertEquals(myFiles, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    /** Two photos; the device has this many 4 KB blocks free where the app exports. */
    private VideoEditorLiteActivity launchWithFreeStorage(int freeBlocks) {
        controller = StoryCamHost.launch(StoryCamHost.editIntent(new ArrayList<>(Arrays.asList(
                StoryCamHost.media("beach.jpg"), StoryCamHost.media("park.jpg")))));
        // The arguments are the path, 1 << 20 total blocks (4 GiB at 4 KB each), and the free and
        // available block counts, both set to freeBlocks.
        ShadowStatFs.registerStats(ConfigUtils.EXPORT_PATH, 1 << 20, freeBlocks, freeBlocks);
        return controller.get();
    }

    private static AlertDialog openSaveDialog(VideoEditorLiteActivity activity) {
        // The save item is passed straight to onOptionsItemSelected rather than tapped in the
        // menu. The newest dialog is returned after the looper runs.
        activity.onOptionsItemSelected(StoryCamHost.menuItem(activity, R.id.saveitem));
        StoryCamHost.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static AlertDialog waitForProgressDialog() {
        // The progress dialog is told apart from the resolution dialog by its progressBar view,
        // and the test waits up to 3 s for it to be shown.
        assertTrue(StoryCamHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.progressBar) != null
                && ShadowDialog.getLatestDialog().isShowing(), 3000));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> texts(ListView list) {
        List<String> out = new ArrayList<>();
        // TextViews are collected in view order, so labels and estimates alternate row by row.
        for (TextView text : StoryCamHost.find(list, TextView.class)) {
            out.add(text.getText().toString());
        }
        return out;
    }

    private static List<String> mp4sInExportFolder() {
        String[] names = new File(ConfigUtils.EXPORT_PATH).list((dir, name) -> name.endsWith(".mp4"));
        // list() gives null when the folder doesn't exist, which counts as no files. Sorting lets
        // two listings compare equal whatever order the file system returns.
        List<String> out = new ArrayList<>(names == null ? List.of() : Arrays.asList(names));
        out.sort(null);
        return out;
    }

    private static ShadowNotificationManager notifications() {
        // The Robolectric shadow of the app's NotificationManager, used to read posted
        // notifications by id.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
