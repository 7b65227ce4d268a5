/*
 * Checks the lite editor's full-editor menu item in two device states, set up by faking which
 * packages the package manager reports as installed. Each test installs one package, launches
 * VideoEditorLiteActivity on two photos and taps the item through launchAndTapFullEditor. It then
 * inspects either the intent the activity started or the latest dialog. The first test also reads
 * back the JSON file whose path the intent carries and compares it with the current
 * TranscodeElement in VEAppSpecific.gDataMgr, so it depends on that shared static state still
 * describing the project the activity built.
 */
package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullEditorJobTest extends JobTestBase {

    // With the full editor installed, the menu writes the project's .vejson and opens its ProjectEditActivity with it.
    @Test
    public void installedFullEditorGetsTheProjectFile() throws Exception {
        // Registered before launch, so the activity already sees the package when the menu item is
        // tapped.
        install("com.sec.android.app.vefull");
        VideoEditorLiteActivity activity = launchAndTapFullEditor();

        // getNextStartedActivity pops the oldest started intent the test hasn't read yet and
        // returns null if the tap started nothing, in which case the next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, started.getAction());
        assertEquals("com.sec.android.app.vefull.activity.ProjectEditActivity", started.getComponent().getClassName());
        assertEquals("com.sec.android.app.vefull", started.getComponent().getPackageName());
        assertTrue(started.getBooleanExtra("FROM_VE_CLIP", false));
        // The file at this path is read below, so it must already be on disk by the time
        // launchAndTapFullEditor has idled the main looper and returned.
        String jsonPath = started.getStringExtra("JSON_FILEPATH");
        assertTrue(jsonPath.endsWith(".vejson"));

        // The expected values come from the project the activity holds in the shared static data
        // manager, not from fixed numbers, so the check doesn't depend on how long the story came
        // out.
        TranscodeElement project = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
        // The whole file is read at once and decoded as UTF-8 before parsing.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(jsonPath)), "UTF-8"));
        assertEquals(project.getTotalDuration(), json.getLong("PROJECT_DURATION"));
        JSONArray clips = json.getJSONArray("ELEMENT_ARRAY");
        assertEquals(project.getElementCount(), clips.length());
        // Entry i is compared with element i, so an array holding the right paths in another order
        // still fails.
        for (int i = 0; i < clips.length(); i++) {
            assertEquals(project.getElement(i).getFilePath(), clips.getJSONObject(i).getString("ELEMENT_FILE_PATH"));
        }
        // Only the first entry of BGM_ARRAY is checked, against a fixed asset path.
        assertEquals("themedata/original/bgm/D1_Family.ogg",
                json.getJSONArray("BGM_ARRAY").getJSONObject(0).getString("ELEMENT_FILE_PATH"));
    }

    // Without the full editor (Samsung Apps present) the menu offers LaunchVideoEditorFullDialog, whose Download opens its store page.
    @Test
    public void missingFullEditorOffersTheDownload() {
        // Only the store package is installed and not the full editor, so the menu takes the
        // download branch instead of starting an editor.
        install("com.sec.android.app.samsungapps");
        VideoEditorLiteActivity activity = launchAndTapFullEditor();

        // The cast assumes the latest shown dialog is an AlertDialog; any other dialog type throws
        // ClassCastException here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // containsAll only needs both strings somewhere among the dialog's text views, in any
        // order, so extra labels such as button texts don't fail it.
        assertTrue(texts(dialog).containsAll(Arrays.asList("Video Editor",
                "Download Video Editor to edit your video with more features.")));
        assertEquals("DOWNLOAD", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work posted by the click runs on the main looper, so it is idled before the started
        // intent is read.
        StoryCamHost.idle();
        // The started intent's data must equal the store's product-detail URI naming the full
        // editor package.
        assertEquals(Uri.parse("samsungapps://ProductDetail/com.sec.android.app.vefull"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Collects the text of every TextView under the dialog's decor view, in the order
     * StoryCamHost.find returns them; empty views add empty strings.
     */
    private static List<String> texts(AlertDialog dialog) {
        List<String> out = new ArrayList<>();
        for (TextView text : StoryCamHost.find(dialog.getWindow().getDecorView(), TextView.class)) {
            out.add(text.getText().toString());
        }
        return out;
    }

    /** The device has this package installed. */
    private static void install(String packageName) {
        // Only the package name is filled in, in both the PackageInfo and its ApplicationInfo; no
        // activities, version or flags are declared.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The shadow package manager belongs to the application, so the install lasts for the rest
        // of this test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The controller goes into the base class field so closeActivity tears this activity down
     * after the test.
     */
    private VideoEditorLiteActivity launchAndTapFullEditor() {
        controller = StoryCamHost.launch(StoryCamHost.editIntent(new ArrayList<>(Arrays.asList(
                StoryCamHost.media("beach.jpg"), StoryCamHost.media("park.jpg")))));
        VideoEditorLiteActivity activity = controller.get();
        // The menu item is invoked directly instead of through a visible options menu;
        // StoryCamHost.menuItem supplies an item carrying the id.
        activity.onOptionsItemSelected(StoryCamHost.menuItem(activity, R.id.lite_edit_custom));
        StoryCamHost.idle();
        return activity;
    }
}
