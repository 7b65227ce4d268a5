/*
 * Covers how VideoEditorLiteActivity copes with rotation, recreation from saved state,
 * right-to-left layout and a missing storage permission. Each test launches on the two photos from
 * twoPhotos, and the layout checks compare edges of the theme strip and the preview, found by
 * themes and preview. The recreate test relies on the static data manager outliving the destroyed
 * activity: its project is read from the same VEAppSpecific.gDataMgr before and after. The
 * permission test builds its activities with Robolectric.buildActivity instead of
 * StoryCamHost.launch and checks request code 1001 and the rationale dialog.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RotationAndPermissionJobTest extends JobTestBase {

    /**
     * The order matters: assertArrayEquals compares order, and the denial passes one result per
     * entry.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Builds a fresh intent on each call, so the first launch and the rebuilt activity get equal
     * but separate intents.
     */
    private static Intent twoPhotos() {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(StoryCamHost.media("beach.jpg"));
        uris.add(StoryCamHost.media("park.jpg"));
        return StoryCamHost.editIntent(uris);
    }

    // After a rotation, and in the activity recreated from its saved state (parcelled, as the system keeps it), the project and its caption stay.
    @Test
    public void recreateKeepsProjectAndCaption() {
        controller = StoryCamHost.launch(twoPhotos());
        // The story must exist before its theme and original element are read.
        assertTrue(StoryCamHost.waitFor(() -> VEAppSpecific.gDataMgr.getCurrentTranscodeElement() != null, 5000));
        // Kept for comparison after the rotation and again after the recreation.
        TranscodeElement before = VEAppSpecific.gDataMgr.getOriginalTranscodeElement();
        int theme = VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getThemeName();
        EditText caption = controller.get().findViewById(R.id.captionEditText);
        caption.requestFocus();
        caption.setText("Beach day");
        // The Done editor action commits the caption; after recreation the project's first text
        // element must hold this text.
        caption.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StoryCamHost.idle();

        // rotation: the manifest keeps the activity (configChanges) and it lays itself out for landscape
        VideoEditorLiteActivity rotated = controller.get();
        // The "+" prefix adds landscape to the current qualifiers instead of replacing them.
        RuntimeEnvironment.setQualifiers("+land");
        // The instance stays, so rotated and caption still refer to the live activity and its
        // views.
        controller.configurationChange();
        StoryCamHost.settle(100);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, rotated.getResources().getConfiguration().orientation);
        // The strip's left edge at or past the preview's right edge means it sits to the right.
        assertTrue("themes right of the preview", themes(rotated).getLeft() >= preview(rotated).getRight());
        assertEquals("Beach day", caption.getText().toString());
        assertEquals(before, VEAppSpecific.gDataMgr.getOriginalTranscodeElement());

        Bundle saved = new Bundle();
        // Full teardown, with state saved before destroy, as when the system drops the activity.
        controller.pause().stop().saveInstanceState(saved).destroy();
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a parcel and reading it back forces every saved value through
        // parcelling, which a Bundle kept in memory would not.
        saved.writeToParcel(parcel, 0);
        // Rewinds to the start, or readBundle would read past the written data.
        parcel.setDataPosition(0);
        // The test class's loader is passed so that app classes inside the saved state can be
        // unparcelled.
        saved = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        // setup(saved) creates the activity with the saved bundle and carries it on to resume,
        // using the same kind of intent as the first launch.
        controller = Robolectric.buildActivity(VideoEditorLiteActivity.class, twoPhotos()).setup(saved);
        VideoEditorLiteActivity activity = controller.get();
        // Surfaces are created by hand for the rebuilt activity before it is given time to settle.
        StoryCamHost.createSurfaces(activity);
        StoryCamHost.settle(300);
        // Restoring must not make the rebuilt activity close itself.
        assertFalse(activity.isFinishing());
        assertEquals("Beach day", ((TextView) activity.findViewById(R.id.captionEditText)).getText().toString());
        TranscodeElement after = VEAppSpecific.gDataMgr.getOriginalTranscodeElement();
        assertEquals(2, after.getElementCount());
        assertEquals(before.getElement(0).getFilePath(), after.getElement(0).getFilePath());
        assertEquals(before.getElement(1).getFilePath(), after.getElement(1).getFilePath());
        assertEquals(theme, VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getThemeName());
        // The caption survives as the data of the current project's first text element.
        assertEquals("Beach day", VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getTextEleList().get(0).data);
    }

    // In a right-to-left language: the theme strip lies left of the preview in landscape, below it in portrait.
    @Test
    public void rightToLeftRotationKeepsThemeStripBesidePreview() {
        // Without "+", the qualifiers replace the configuration: Arabic, right-to-left layout
        // direction and landscape all at once.
        RuntimeEnvironment.setQualifiers("ar-ldrtl-land");
        controller = StoryCamHost.launch(twoPhotos());
        StoryCamHost.settle(100);
        VideoEditorLiteActivity activity = controller.get();
        // A collapsed strip at the far edge could pass the next check, so its width is checked
        // first.
        assertTrue("theme strip has a width", themes(activity).getWidth() > 0);
        assertTrue("themes left of the preview", themes(activity).getRight() <= preview(activity).getLeft());

        // "+port" switches only the orientation and keeps Arabic and right-to-left.
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        StoryCamHost.settle(100);
        assertTrue("themes below the preview", themes(activity).getTop() >= preview(activity).getBottom());
    }

    private static View themes(VideoEditorLiteActivity activity) {
        return activity.findViewById(R.id.layoutNeedingRepositioning);
    }

    private static View preview(VideoEditorLiteActivity activity) {
        return activity.findViewById(R.id.preview_parent);
    }

    // Without storage the app asks for it; a denial finishes; the next launch shows the rationale, whose Cancel finishes.
    @Test
    public void storagePermissionRequestDenialAndRationale() {
        // Built directly by Robolectric with no permission granted, so creating the activity
        // issues the storage request.
        controller = Robolectric.buildActivity(VideoEditorLiteActivity.class, twoPhotos()).setup();
        VideoEditorLiteActivity first = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // One DENIED result per requested permission; the activity must finish on the denial.
        first.onRequestPermissionsResult(1001, STORAGE,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(first.isFinishing());
        // The first activity is destroyed before the second launch.
        controller.pause().stop().destroy();

        // the user ticked "don't ask again": the system no longer shows its own rationale
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(STORAGE[0], false);
        controller = Robolectric.buildActivity(VideoEditorLiteActivity.class, twoPhotos()).setup();
        VideoEditorLiteActivity second = controller.get();
        // Null proves no second permission request was made.
        assertNull(shadowOf(second).getLastRequestedPermission());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rationale.isShowing());
        // The dialog names the permission group in its permission_name view.
        assertEquals("Storage", ((TextView) rationale.findViewById(R.id.permission_name)).getText().toString());
        assertEquals(second.getString(R.string.launch_settings),
                rationale.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button cancels; the positive one, checked above, leads to the settings.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StoryCamHost.idle();
        assertFalse(rationale.isShowing());
        assertTrue(second.isFinishing());
    }
}
