package com.sec.android.app.storycam;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;
import com.sec.android.app.ve.export.ExportService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The host's part of running StoryCam under Robolectric: what the device, the
 * user and the system would do (grant storage, know a video's metadata, create
 * the preview surface, bind the export service, let time pass). Shared by the
 * tests and StoryCamLauncher.
 */
public class StoryCamHost {

    /**
     * Relative to the working directory; media() turns it into an absolute path.
     */
    public static final String MEDIA = "src/test/resources/media/";

    /** The user grants the storage permission the app asks for. */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** What the device's media framework would read from a video file. */
    public static void registerVideo(String path, long durationMs, int width, int height) {
        // The key is the path string, so the app must open the same path for the metadata to be
        // found.
        DataSource ds = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
    }

    public static Uri media(String name) {
        // Absolute, so the URI's path matches a path given to registerVideo.
        return Uri.fromFile(new File(MEDIA + name).getAbsoluteFile());
    }

    /** The gallery's ACTION_EDIT with the picked media in EXTRA_STREAM. */
    public static Intent editIntent(ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setClassName(RuntimeEnvironment.getApplication(), VideoEditorLiteActivity.class.getName());
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        return intent;
    }

    /** Two photos and a 20 s video the device can read: long enough input for a summary. */
    public static Intent photosAndVideo() {
        // Must come before the app opens the clip by descriptor, or the registered metadata is not
        // found.
        readDescriptorsAsFiles();
        registerVideo(media("clip.mp4").getPath(), 20000, 1280, 720);
        return editIntent(new ArrayList<>(Arrays.asList(media("beach.jpg"), media("park.jpg"), media("clip.mp4"))));
    }

    /**
     * Starts the activity to resumed, gives it its preview surface and lets the story build. As on a device,
     * an activity that finishes in onCreate is not started.
     */
    public static ActivityController<VideoEditorLiteActivity> launch(Intent intent) {
        // Granted and bound before create, because the activity asks for storage during create
        // when it is missing.
        grantStorage();
        bindExportService();
        ActivityController<VideoEditorLiteActivity> controller =
                Robolectric.buildActivity(VideoEditorLiteActivity.class, intent).create();
        // An activity that finished in onCreate is returned without being started or given
        // surfaces.
        if (controller.get().isFinishing()) {
            return controller;
        }
        // postCreate(null) means there is no saved state.
        controller.start().postCreate(null).resume().visible();
        createSurfaces(controller.get());
        // Gives the app's threads 1.5 s of real time to build the story.
        settle(1500);
        return controller;
    }

    /** The window system creates the SurfaceViews' surfaces. */
    public static void createSurfaces(Activity activity) {
        for (SurfaceView view : find(activity.getWindow().getDecorView(), SurfaceView.class)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
            // A copy is iterated, so a callback that adds or removes callbacks does not disturb
            // the loop.
            for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
                cb.surfaceCreated(holder);
                // Each surface is reported as 1280 x 720, with format 0.
                cb.surfaceChanged(holder, 0, 1280, 720);
            }
        }
        idle();
    }

    /** The system binds ExportService in the app's own process. */
    public static void bindExportService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ExportService service = Robolectric.buildService(ExportService.class).create().get();
        ComponentName name = new ComponentName(app, ExportService.class);
        // bindService for ExportService then hands this service's binder to the app.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent()));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets real time pass for the app's threads and the engine, running the main looper meanwhile. */
    public static void settle(long ms) {
        // The condition is never true, so this always runs the full time.
        waitFor(() -> false, ms);
    }

    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // Wall-clock time, because the app's threads and the engine run in real time.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            tick();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        // One last check after the deadline, so a condition met at the very end still counts; a
        // timeout of 0 or less gives only this check.
        return condition.getAsBoolean();
    }

    /** 20 ms pass, for the app's threads in real time and for the main looper's clock. */
    private static void tick() {
        try {
            // On interrupt the flag is restored and the loop goes on.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The looper's clock advances by the same 20 ms, so delayed messages fire in step with
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    public static <T> ArrayList<T> find(View root, Class<T> type) {
        ArrayList<T> out = new ArrayList<>();
        // The root itself is included; the results come in depth-first order.
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(find(group.getChildAt(i), type));
            }
        }
        return out;
    }

    /** What the screen shows: title, the visible views with ids and texts, the open dialog. */
    public static String dump(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("Title: ").append(activity.getActionBar() != null ? activity.getActionBar().getTitle() : activity.getTitle()).append('\n');
        dumpView(activity.getWindow().getDecorView(), 0, sb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("Dialog:\n");
            dumpView(dialog.getWindow().getDecorView(), 1, sb);
        }
        return sb.toString();
    }

    /**
     * The device's media framework reads a file handed over by descriptor (MediaMetadataRetriever.setDataSource(fd))
     * as that file: Robolectric keys such a source by the descriptor object, so the metadata registered for the
     * path (registerVideo) is looked up by the file behind the descriptor (Linux /proc/self/fd). Call before the
     * app opens media; Robolectric resets it after each test.
     */
    public static void readDescriptorsAsFiles() {
        // The string this transform returns becomes the DataSource key for a descriptor source.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
                theUnsafe.setAccessible(true);
                sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
                // Reads the descriptor's private int field "fd".
                int n = unsafe.getInt(fd, unsafe.objectFieldOffset(FileDescriptor.class.getDeclaredField("fd")));
                // /proc/self/fd/n is a link to the open file's path, so this works only on Linux.
                String path = Files.readSymbolicLink(Paths.get("/proc/self/fd/" + n)).toString();
                // Offset 0 gives the bare path, the registerVideo key. Otherwise the offset is
                // appended, e.g. offset 4096 gives path + "4096".
                return offset == 0 ? path : path + offset;
            } catch (Exception e) {
                // On any failure the key is tied to the descriptor object and matches nothing
                // registered by path.
                return fd.toString() + offset;
            }
        });
    }

    /** The device's external storage has free space (Robolectric's StatFs reports none unless told). */
    public static void freeStorage() {
        // Registers 1 << 20 blocks, 1 << 19 of them free and available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
    }

    /** Lets time pass until the story is built and shown (the preview's seek bar spans the movie). */
    public static boolean awaitStory(Activity activity, long timeoutMs) {
        android.widget.SeekBar bar = (android.widget.SeekBar) activity.findViewById(R.id.progress_bar);
        // The bar may not exist yet. A positive max means the movie's length is set; the summary
        // must also have finished.
        return waitFor(() -> bar != null && bar.getMax() > 0
                && !com.sec.android.app.storycam.summary.Summary.isSummaryRunning(), timeoutMs);
    }

    private static void dumpView(View view, int depth, StringBuilder sb) {
        // Views that are not visible are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A zero top byte means the id has no resource package, as with generated ids. NO_ID (-1)
        // passes this test and relies on safeName returning null.
        String id = (view.getId() >>> 24) != 0 ? safeName(view) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (id != null || (text != null && !text.isEmpty())) {
            sb.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (id != null) {
                sb.append(" #").append(id);
            }
            if (text != null && !text.isEmpty()) {
                sb.append(" \"").append(text).append('"');
            }
            sb.append('\n');
            // Depth grows only under printed views, so containers that print nothing add no
            // indent.
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dumpView(group.getChildAt(i), depth, sb);
            }
        }
    }

    private static String safeName(View view) {
        try {
            // Throws for an id that has no resource entry, which is answered with null.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The fill colour a view's image shows in its present state; 0 (clear) for a blank or unfilled one. */
    public static int shownColor(android.widget.ImageView view) {
        // getCurrent gives the drawable for the view's present state, e.g. selected or not.
        android.graphics.drawable.Drawable shown = view.getDrawable() == null ? null : view.getDrawable().getCurrent();
        if (shown instanceof android.graphics.drawable.GradientDrawable
                && ((android.graphics.drawable.GradientDrawable) shown).getColor() != null) {
            // The fill is a colour state list; its default colour is taken.
            return ((android.graphics.drawable.GradientDrawable) shown).getColor().getDefaultColor();
        }
        return shown instanceof android.graphics.drawable.ColorDrawable
                ? ((android.graphics.drawable.ColorDrawable) shown).getColor() : 0;
    }

    /** The real options-menu item the action bar (a Toolbar) shows; the activity never calls super.onCreateOptionsMenu. */
    public static android.view.MenuItem menuItem(Activity activity, int id) {
        // The menu lives on a Toolbar, so every Toolbar in the window is searched.
        for (android.widget.Toolbar bar : find(activity.getWindow().getDecorView(), android.widget.Toolbar.class)) {
            android.view.MenuItem item = bar.getMenu().findItem(id);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /**
     * What the device's media player would read from the 25 BGM tracks, assets the app opens by descriptor
     * (AssetManager.openFd). Call after the app has started (it fills the BGM list) and after readDescriptorsAsFiles.
     */
    public static void registerBgmTracks() throws java.io.IOException {
        // The count is 0 until the app has filled the BGM list.
        for (int i = 0; i < com.sec.android.app.ve.VEApp.gBGMManager.getBGMCount(); i++) {
            android.content.res.AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets()
                    .openFd(com.sec.android.app.ve.VEApp.gBGMManager.getBGMFilePath(i));
            // Keyed by descriptor, offset and length; readDescriptorsAsFiles turns this into path
            // plus offset, the key the app's own openFd will give.
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(
                            com.sec.android.app.ve.VEApp.gBGMManager.getTotalDurationBGM(i), 0));
            // Closing the stream closes the descriptor that openFd opened.
            new java.io.FileInputStream(afd.getFileDescriptor()).close();
        }
    }
}
