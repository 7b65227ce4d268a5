/*
 * Drives the editor's back-press dialog through all three of its buttons on a movie launched from
 * two photos. pressBack presses back, runs the main looper, checks that the latest dialog is
 * showing with a "Save changes?" text, and returns it. click reads a button's label, taps it,
 * idles, and checks that the dialog has closed. The steps run in order on one activity: Save and
 * Cancel leave it running, so back can reopen the dialog, and Discard comes last because it
 * finishes the activity.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SaveChangesJobTest extends JobTestBase {

    // Back on the changed movie asks to save it: Save opens the export resolutions, Cancel stays, Discard finishes.
    @Test
    public void backWithChangesAsksToSave() {
        // StoryCamHost.launch grants storage, binds ExportService, resumes the activity, creates
        // its preview surfaces and lets 1.5 s pass.
        controller = StoryCamHost.launch(StoryCamHost.editIntent(new ArrayList<>(Arrays.asList(
                StoryCamHost.media("beach.jpg"), StoryCamHost.media("park.jpg")))));
        VideoEditorLiteActivity activity = controller.get();

        AlertDialog saveChanges = pressBack(activity);
        assertEquals("Your video has been changed. Do you want to save it?",
                ((TextView) saveChanges.findViewById(android.R.id.message)).getText().toString());
        // After Save, the latest dialog is no longer the save prompt but the resolution chooser it
        // opened.
        assertEquals("Save", click(saveChanges, DialogInterface.BUTTON_POSITIVE));
        AlertDialog resolutions = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(resolutions.isShowing());
        // The chooser lists three resolutions.
        assertEquals(3, resolutions.getListView().getCount());
        assertEquals("Save", resolutions.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Closing the chooser by its negative button leaves the activity running, so the next back
        // press brings the save prompt back.
        click(resolutions, DialogInterface.BUTTON_NEGATIVE);

        assertEquals("Cancel", click(pressBack(activity), DialogInterface.BUTTON_NEUTRAL));
        assertFalse(activity.isFinishing());

        // Discard ends the activity with RESULT_CANCELED, as the lines below check.
        assertEquals("Discard", click(pressBack(activity), DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    private static AlertDialog pressBack(VideoEditorLiteActivity activity) {
        activity.onBackPressed();
        StoryCamHost.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is matched in any TextView under the decor view, because the message view
        // holds only the question.
        assertTrue(StoryCamHost.find(dialog.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(text -> "Save changes?".equals(text.getText().toString())));
        return dialog;
    }

    /** Taps the dialog's button and returns its label. */
    private static String click(AlertDialog dialog, int which) {
        // The label is read before the click and returned, so the caller can assert which button
        // it tapped.
        String label = dialog.getButton(which).getText().toString();
        dialog.getButton(which).performClick();
        StoryCamHost.idle();
        assertFalse(dialog.isShowing());
        return label;
    }
}
