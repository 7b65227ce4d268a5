/*
 * Enters the media edit screen of VideoEditorLiteActivity twice and checks that the help dialog
 * appears only on the first entry. It compares the latest dialog and the OVERLAY_HELP_SHOWN flag
 * in the default shared preferences across both entries.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HelpPageJobTest extends JobTestBase {

    // The first edit shows DialogHelpPage once, its button dismisses it, the second edit doesn't show it.
    @Test
    public void firstEditShowsHelpPageOnce() {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(StoryCamHost.media("beach.jpg"));
        uris.add(StoryCamHost.media("park.jpg"));
        controller = StoryCamHost.launch(StoryCamHost.editIntent(uris));
        VideoEditorLiteActivity activity = controller.get();
        activity.onOptionsItemSelected(StoryCamHost.menuItem(activity, R.id.lite_edit_menuitem));
        // Gives the edit screen time to open and show its help dialog before the latest dialog is
        // looked up.
        StoryCamHost.settle(100);

        Dialog help = ShadowDialog.getLatestDialog();
        assertNotNull(help);
        assertTrue(help.isShowing());
        help.findViewById(R.id.overlay_help_button).performClick();
        StoryCamHost.idle();
        assertFalse(help.isShowing());
        // The button must also record the flag in the default shared preferences; the second entry
        // relies on it to skip the dialog.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("OVERLAY_HELP_SHOWN", false));

        activity.getActionBar().getCustomView().findViewById(R.id.cancel_text).performClick();
        // The longer settle lets the screen switch back to lite_defaultview before the view
        // checks.
        StoryCamHost.settle(600);
        assertNotNull(activity.findViewById(R.id.lite_defaultview));
        assertNull(activity.findViewById(R.id.editMediaLayout));
        activity.onOptionsItemSelected(StoryCamHost.menuItem(activity, R.id.lite_edit_menuitem));
        StoryCamHost.settle(100);
        assertNotNull(activity.findViewById(R.id.editMediaLayout));
        // assertSame proves no new dialog was shown: the latest dialog is still the one dismissed
        // above.
        assertSame(help, ShadowDialog.getLatestDialog());
        assertFalse(help.isShowing());
    }
}
