/*
 * Robolectric tests that launch the lite editor activity through StoryCamHost with different
 * incoming media intents. Each test checks where the launch ends up: the default story state with
 * a summary, the edit state behind a dialog, or a toast followed by the activity finishing. Each
 * test puts its launch result in the inherited controller field and reads the project through the
 * shared VEAppSpecific.gDataMgr. The two helpers at the end let tests assert on what is actually
 * on screen: showing alert dialogs and laid-out clip cells.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;
import com.sec.android.app.storycam.interfaces.UIManagerInterface;
import com.sec.android.app.storycam.view.MediaEditGridItemLayout;
import com.sec.android.app.storycam.view.ThemeSelectionGridView;
import com.sec.android.app.ve.common.ConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The controller field used by every test is not declared here; it comes from JobTestBase.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenWithMediaTest extends JobTestBase {

    // Two photos and a 20 s video in EXTRA_STREAM -> "Creating your story" progress, then the default state: story, 16 themes, caption.
    @Test
    public void opensOnMediaWithSummarizedStory() {
        controller = StoryCamHost.launch(StoryCamHost.photosAndVideo());
        VideoEditorLiteActivity activity = controller.get();
        // Searches every dialog shown so far and keeps the first ProgressDialog, or null when none
        // appeared, which the next assertion reports.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog).findFirst().orElse(null);
        assertNotNull("summary progress shown", progress);
        assertEquals("Creating your story…", shadowOf(progress).getMessage().toString());
        // The lambda reads progress after the search, so the test fails if the dialog is still
        // showing when waitFor's 5000 limit runs out.
        assertTrue("progress dismissed once the story is ready", StoryCamHost.waitFor(() -> !progress.isShowing(), 5000));

        assertEquals(UIManagerInterface.ActivityState.STATE_DEFAULT, activity.getCurrentState());
        TranscodeElement story = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
        assertEquals(11, story.getElementCount()); // Family's MEDIUM slots, filled from the clips in turn
        assertEquals(2, story.getElement(0).getType()); // beach.jpg stays a photo
        assertEquals(story.getElement(2).getEndTime(), story.getElement(5).getStartTime()); // the video's next piece
        assertEquals(13, story.getThemeName());
        assertEquals("00:47", ((TextView) activity.findViewById(R.id.full_storyboard_time)).getText().toString());
        ThemeSelectionGridView themes = activity.findViewById(R.id.themeSelectorGrid);
        assertEquals(16, themes.getAdapter().getCount());
        // The adapter count alone would pass with nothing rendered, so this second check counts
        // the TextViews found under the grid view itself.
        assertEquals(16, StoryCamHost.find(themes, TextView.class).size());
        assertEquals("Original", ((TextView) themes.getChildAt(0).findViewById(R.id.theme_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.captionEditText).getVisibility());
    }

    // A single photo in getData() opens too; a short input is repeated into the theme's slots without a summary.
    @Test
    public void opensOnSingleUriInData() {
        Intent intent = StoryCamHost.editIntent(new ArrayList<>());
        // editIntent is built with an empty list and its EXTRA_STREAM is then removed, so the
        // photo reaches the activity only through setData.
        intent.removeExtra(Intent.EXTRA_STREAM);
        intent.setData(StoryCamHost.media("beach.jpg"));
        controller = StoryCamHost.launch(intent);

        assertEquals(UIManagerInterface.ActivityState.STATE_DEFAULT, controller.get().getCurrentState());
        // The original element holds the single input while the current one holds more than one,
        // so the difference shows that the photo was repeated into the theme's slots.
        assertEquals(1, VEAppSpecific.gDataMgr.getOriginalTranscodeElement().getElementCount());
        TranscodeElement story = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
        assertTrue(story.getElementCount() > 1);
        // Unlike the multi-clip launch, this path must never show a ProgressDialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog));
    }

    // A picked video that the gallery no longer holds is left out; the photo before it is not taken twice.
    @Test
    public void uriWithoutPathIsLeftOut() {
        controller = StoryCamHost.launch(StoryCamHost.editIntent(new ArrayList<>(Arrays.asList(
                StoryCamHost.media("beach.jpg"), Uri.parse("content://media/external/video/media/99")))));

        // The expected count is 1, not 2: the missing video is dropped and its place is not filled
        // by a second copy of beach.jpg.
        assertEquals(1, VEAppSpecific.gDataMgr.getOriginalTranscodeElement().getElementCount());
    }

    // An MMS attachment opens as the picture its part names, not as the message's last part.
    @Test
    public void mmsPartOpensTheRequestedPicture() throws Exception {
        // The provider below only reports a part name, so the expected file is placed under
        // EXPORT_PATH/Videoeditor in advance. Files.copy without options throws if that file
        // already exists.
        String saved = ConfigUtils.EXPORT_PATH + "/Videoeditor/beach.jpg";
        new File(saved).getParentFile().mkdirs();
        Files.copy(new File(StoryCamHost.MEDIA + "beach.jpg").toPath(), Paths.get(saved));
        ShadowContentResolver.registerProviderInternal("mms", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor parts = new MatrixCursor(new String[] {"_id", "ct", "cl"});
                for (String[] part : new String[][] {{"1", "image/jpeg", "beach.jpg"}, {"2", "text/plain", "text_0.txt"}}) {
                    if (uri.getPathSegments().size() == 1 || part[0].equals(uri.getLastPathSegment())) {
                        parts.addRow(part);
                    }
                }
                return parts;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        controller = StoryCamHost.launch(StoryCamHost.editIntent(
                new ArrayList<>(Arrays.asList(Uri.parse("content://mms/part/1")))));

        // The first clip must resolve to the copied beach.jpg, the part the uri names, rather than
        // text_0.txt, the message's last part.
        assertEquals(saved, VEAppSpecific.gDataMgr.getOriginalTranscodeElement().getElement(0).getFilePath());
    }

    // Launched without media -> toast "invalid" and the activity finishes.
    @Test
    public void withoutMediaShowsInvalidAndFinishes() {
        controller = StoryCamHost.launch(StoryCamHost.editIntent(new ArrayList<>()));

        // Only the most recent toast is read, so an earlier toast with other text does not affect
        // this check.
        assertEquals("Invalid file.", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
    }

    // A photo plus a video the device can't read -> UnsupportedContentsDialog and the edit state.
    @Test
    public void someUnsupportedShowsDialogAndEditState() {
        controller = StoryCamHost.launch(StoryCamHost.editIntent(new ArrayList<>(Arrays.asList(
                StoryCamHost.media("beach.jpg"), StoryCamHost.media("clip.mp4")))));
        VideoEditorLiteActivity activity = controller.get();

        // A null result means no showing alert carries that title.
        assertNotNull(shownAlert("Unsupported content"));
        assertEquals(UIManagerInterface.ActivityState.STATE_EDIT, activity.getCurrentState());
        assertEquals(2, clipCells(activity));
        // The Done control is looked up in the action bar's custom view; it exists but must be
        // disabled.
        assertFalse("Done refused for a project with an unsupported clip",
                activity.getActionBar().getCustomView().findViewById(R.id.done_text).isEnabled());
    }

    // 16 photos (more than 15) -> DialogInputMaxLimit and the edit state.
    @Test
    public void moreThanFifteenShowsMaxLimitAndEditState() {
        controller = StoryCamHost.launch(StoryCamHost.editIntent(
                new ArrayList<>(Collections.nCopies(16, StoryCamHost.media("park.jpg")))));
        VideoEditorLiteActivity activity = controller.get();

        AlertDialog maxLimit = shownAlert("Maximum number of items reached");
        assertNotNull(maxLimit);
        assertEquals("You can add up to 15 items.", shadowOf(maxLimit).getMessage().toString());
        assertEquals(UIManagerInterface.ActivityState.STATE_EDIT, activity.getCurrentState());
        assertEquals(16, clipCells(activity));
    }

    /**
     * Counts only the direct children of the grid that are MediaEditGridItemLayout and skips every
     * other child type. Only cells that are currently laid out can be counted.
     */
    private static int clipCells(VideoEditorLiteActivity activity) {
        ViewGroup grid = activity.findViewById(R.id.mediaEditGridView);
        int cells = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            cells += grid.getChildAt(i) instanceof MediaEditGridItemLayout ? 1 : 0;
        }
        return cells;
    }

    /**
     * Returns the first showing AlertDialog whose title text equals title, or null when none
     * matches. String.valueOf turns a missing title into the text null, so it never matches a real
     * title.
     */
    private static AlertDialog shownAlert(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
