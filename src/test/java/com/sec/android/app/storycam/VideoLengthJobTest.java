/*
 * A Robolectric test of the video length dialog: it launches the editor, opens the length list
 * from the theme_video_length view, picks an entry, confirms with OK and checks that the story was
 * rebuilt into the slots of the new music mode. The openLengthDialog helper runs the pending work
 * so that the latest alert dialog exists before its list is read.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.bgm.BGM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoLengthJobTest extends JobTestBase {

    // theme_video_length lists the three lengths with the current one checked; picking the first and OK re-summarizes the story into FAST's slots.
    @Test
    public void pickedLengthReslotsTheStory() {
        controller = StoryCamHost.launch(StoryCamHost.photosAndVideo());
        VideoEditorLiteActivity activity = controller.get();
        storyReady();
        // With the default length the story holds 11 clips.
        assertEquals(11, VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getElementCount());

        ListView lengths = openLengthDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Video length", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("32 sec", "47 sec", "1 min 5 sec"), items(lengths.getAdapter()));
        // The middle entry, "47 sec", is checked when the dialog opens.
        assertEquals(1, lengths.getCheckedItemPosition());

        lengths.performItemClick(lengths.getChildAt(0), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        storyReady();

        assertEquals(BGM.BGMModes.FAST, VEApp.gBGMManager.getBgmMode());
        // FAST mode gives 16 slots here, and the story must end up with exactly that many
        // elements.
        assertEquals(16, VEApp.gBGMManager.calculateSlotDurations(BGM.BGMModes.FAST, 15).length);
        assertEquals(16, VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getElementCount());
        // Reopening the dialog shows the first entry checked, so the picked length persists.
        assertEquals(0, openLengthDialog(activity).getCheckedItemPosition());
    }

    private static ListView openLengthDialog(VideoEditorLiteActivity activity) {
        activity.findViewById(R.id.theme_video_length).performClick();
        // The dialog is shown through queued work, so it is only there after the loop is idled.
        StoryCamHost.idle();
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bgm_duration_list);
    }

    private static ArrayList<String> items(ListAdapter adapter) {
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf turns a null item into the text "null" rather than throwing.
            out.add(String.valueOf(adapter.getItem(i)));
        }
        return out;
    }
}
