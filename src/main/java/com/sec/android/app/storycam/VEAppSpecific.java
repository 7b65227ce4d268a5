/*
 * Sets up the shared video-editing framework for this app: init() sets the export and private
 * storage paths, registers the Adaper callbacks with VEApp, optionally loads the native libraries,
 * fills the theme and background-music managers, starts the native engine and copies bundled asset
 * files into the app's files directory. init() must run before anything that relies on those
 * globals, and its result reports only whether the external folders could be made ready. The
 * nested Adaper tells the framework which icons and which native library variants to use.
 */
package com.sec.android.app.storycam;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.SystemProperties;
import android.util.Log;

import com.samsung.android.privatemode.PrivateModeManager;
import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.NativeInterface;
import com.sec.android.app.storycam.bgm.ADayOnTheTrainsBGM;
import com.sec.android.app.storycam.bgm.ActionBGM;
import com.sec.android.app.storycam.bgm.BlueDuckBGM;
import com.sec.android.app.storycam.bgm.BlueJonesBGM;
import com.sec.android.app.storycam.bgm.BoltToyBGM;
import com.sec.android.app.storycam.bgm.DubbyDogBGM;
import com.sec.android.app.storycam.bgm.EgoTripBGM;
import com.sec.android.app.storycam.bgm.FamilyBGM;
import com.sec.android.app.storycam.bgm.FearOfDarknessBGM;
import com.sec.android.app.storycam.bgm.ForChildrenBGM;
import com.sec.android.app.storycam.bgm.FunkWorksBGM;
import com.sec.android.app.storycam.bgm.GoodyBGM;
import com.sec.android.app.storycam.bgm.InTheClubBGM;
import com.sec.android.app.storycam.bgm.LittleJoyBGM;
import com.sec.android.app.storycam.bgm.MildNovaBGM;
import com.sec.android.app.storycam.bgm.RainBGM;
import com.sec.android.app.storycam.bgm.RunBGM;
import com.sec.android.app.storycam.bgm.SightsInTheCityBGM;
import com.sec.android.app.storycam.bgm.SpecialDayBGM;
import com.sec.android.app.storycam.bgm.TableBGM;
import com.sec.android.app.storycam.bgm.TonightBGM;
import com.sec.android.app.storycam.bgm.VacationsBGM;
import com.sec.android.app.storycam.bgm.VintageBGM;
import com.sec.android.app.storycam.bgm.WhistleYourCaresBGM;
import com.sec.android.app.storycam.bgm.YoungJayBGM;
import com.sec.android.app.storycam.theme.CartoonTheme;
import com.sec.android.app.storycam.theme.FadedColorsTheme;
import com.sec.android.app.storycam.theme.GreyScaleTheme;
import com.sec.android.app.storycam.theme.MirrorTheme;
import com.sec.android.app.storycam.theme.MosaicTheme;
import com.sec.android.app.storycam.theme.OilPastelTheme;
import com.sec.android.app.storycam.theme.OldFilmTheme;
import com.sec.android.app.storycam.theme.OriginalTheme;
import com.sec.android.app.storycam.theme.RuggedTheme;
import com.sec.android.app.storycam.theme.SepiaTheme;
import com.sec.android.app.storycam.theme.ShiningTheme;
import com.sec.android.app.storycam.theme.ThermalTheme;
import com.sec.android.app.storycam.theme.TintTheme;
import com.sec.android.app.storycam.theme.TurquoiseTheme;
import com.sec.android.app.storycam.theme.VignetteTheme;
import com.sec.android.app.storycam.theme.VintageTheme;
import com.sec.android.app.ve.VEAdapter;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class VEAppSpecific extends VEApp {

    public static AppDataManager gDataMgr = new AppDataManager();
    /**
     * One adapter instance for the whole process; init() hands it to VEApp.init, after which it is
     * also reachable as VEApp.gAdaper.
     */
    private static final Adaper mAdapter = new Adaper();
    /**
     * Evaluated once when the class loads, so it reflects the external storage root at that
     * moment; init() copies it into ConfigUtils.EXPORT_PATH.
     */
    public static final String EXPORT_PATH_DEFAULT = Environment.getExternalStorageDirectory()
            .toString() + "/Studio/";

    /**
     * Fallback private-storage path, kept only when init() cannot ask PrivateModeManager for the
     * real directory.
     */
    public static String EXPORT_PATH_PERSONALPAGE = "/storage/Private/";

    /**
     * Returns true only when both external folders exist or were created and the asset copies were
     * attempted; copy failures are logged inside copyFileFromAssetsToFilesDir and do not change
     * the result.
     */
    public static boolean init(boolean needLoadLibraries) {

        // On platforms without the private-mode class or method, the linkage error is caught and
        // the fallback path above stays in place, so init continues.
        try {
            EXPORT_PATH_PERSONALPAGE = PrivateModeManager
                    .getPrivateStorageDir(VEApp.getInitialApplication()) + File.separator;
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e1) {
            e1.printStackTrace();
        }

        ClipartParams.setRawDirPath(Environment.getExternalStorageDirectory().toString()
                + File.separator + ".videocliprawdir");
        boolean ret = false;
        ConfigUtils.EXPORT_PATH = EXPORT_PATH_DEFAULT;
        // Must come before the gAdaper check below, because VEApp.init is what makes the adapter
        // available there.
        VEApp.init(mAdapter);
        // When needLoadLibraries is false, no native library is loaded by this call.
        if (needLoadLibraries && VEApp.gAdaper != null) {
            VEApp.gAdaper.loadNativeLibraries();
        }
        VEApp.setJNIVersion(2.0F);

        Utils.initDimensions();
        CommonUtils.init();

        // Guarded by an empty manager so that calling init() again does not register the same
        // themes twice.
        if (VEApp.gThemeMgr.getThemeCount() == 0) {
            VEApp.gThemeMgr.addTheme(new OriginalTheme());
            VEApp.gThemeMgr.addTheme(new GreyScaleTheme());
            VEApp.gThemeMgr.addTheme(new SepiaTheme());
            VEApp.gThemeMgr.addTheme(new VintageTheme());
            VEApp.gThemeMgr.addTheme(new CartoonTheme());
            VEApp.gThemeMgr.addTheme(new FadedColorsTheme());
            VEApp.gThemeMgr.addTheme(new TurquoiseTheme());
            VEApp.gThemeMgr.addTheme(new VignetteTheme());
            VEApp.gThemeMgr.addTheme(new OilPastelTheme());
            VEApp.gThemeMgr.addTheme(new MosaicTheme());
            VEApp.gThemeMgr.addTheme(new TintTheme());
            VEApp.gThemeMgr.addTheme(new RuggedTheme());
            VEApp.gThemeMgr.addTheme(new ThermalTheme());
            VEApp.gThemeMgr.addTheme(new MirrorTheme());
            String modelName = android.os.SystemProperties.get("ro.product.device");
            // Fourteen themes are always added; a device name that starts with "m2" gets only
            // those, and every other name, including a missing one, gets sixteen.
            if (modelName == null || !modelName.startsWith("m2")) {
                VEApp.gThemeMgr.addTheme(new ShiningTheme());
                VEApp.gThemeMgr.addTheme(new OldFilmTheme());
            }
        }
        // Same empty-manager guard as for themes; a first call registers twenty-five tracks.
        if (VEApp.gBGMManager.getBGMCount() == 0) {
            VEApp.gBGMManager.addBGM(new VacationsBGM());
            VEApp.gBGMManager.addBGM(new SpecialDayBGM());
            VEApp.gBGMManager.addBGM(new ActionBGM());
            VEApp.gBGMManager.addBGM(new InTheClubBGM());
            VEApp.gBGMManager.addBGM(new TonightBGM());
            VEApp.gBGMManager.addBGM(new DubbyDogBGM());
            VEApp.gBGMManager.addBGM(new FunkWorksBGM());
            VEApp.gBGMManager.addBGM(new YoungJayBGM());
            VEApp.gBGMManager.addBGM(new RunBGM());
            VEApp.gBGMManager.addBGM(new BoltToyBGM());
            VEApp.gBGMManager.addBGM(new EgoTripBGM());
            VEApp.gBGMManager.addBGM(new BlueJonesBGM());
            VEApp.gBGMManager.addBGM(new SightsInTheCityBGM());
            VEApp.gBGMManager.addBGM(new WhistleYourCaresBGM());
            VEApp.gBGMManager.addBGM(new LittleJoyBGM());
            VEApp.gBGMManager.addBGM(new FamilyBGM());
            VEApp.gBGMManager.addBGM(new TableBGM());
            VEApp.gBGMManager.addBGM(new ADayOnTheTrainsBGM());
            VEApp.gBGMManager.addBGM(new BlueDuckBGM());
            VEApp.gBGMManager.addBGM(new VintageBGM());
            VEApp.gBGMManager.addBGM(new FearOfDarknessBGM());
            VEApp.gBGMManager.addBGM(new RainBGM());
            VEApp.gBGMManager.addBGM(new GoodyBGM());
            VEApp.gBGMManager.addBGM(new ForChildrenBGM());
            VEApp.gBGMManager.addBGM(new MildNovaBGM());
        }

        // Runs after the libraries and managers are set up, so the engine starts with themes and
        // music already registered.
        NativeInterface.getInstance().applicationEntryPoint();
        if (NativeInterface.getInstance() != null) {
            // Points the engine at the app's files directory, the same directory that the asset
            // files below are copied into.
            NativeInterface.getInstance().updatePackageforEngine(
                    VEApp.getFilesDirectory().getAbsolutePath());
        }

        // To create directories for the files to be copied to
        File movieMakerLibFolder = new File(Environment.getExternalStorageDirectory().toString()
                + "/MovieMakerLib/");
        // The folders themselves receive nothing here; whether they can be made ready decides
        // whether the asset copies run at all.
        if (movieMakerLibFolder.exists() && movieMakerLibFolder.isDirectory() ||
                movieMakerLibFolder.mkdirs()) {
            File rw_LibraryFolder = new File(Environment.getExternalStorageDirectory().toString()
                    + "/RW_LIB/");
            rw_LibraryFolder.mkdirs();
            if (rw_LibraryFolder.exists() && rw_LibraryFolder.isDirectory() ||
                    rw_LibraryFolder.mkdirs()) {
                // Each copy is skipped when the target already exists, so repeated init() calls
                // copy only the files that are missing.
                copyFileFromAssetsToFilesDir("VsConfig.cfg");
                copyFileFromAssetsToFilesDir("sandstone.jpg");
                copyFileFromAssetsToFilesDir("texture_strokes.jpg");
                copyFileFromAssetsToFilesDir("_1.gmm");
                copyFileFromAssetsToFilesDir("_2.gmm");
                copyFileFromAssetsToFilesDir("_3.gmm");
                copyFileFromAssetsToFilesDir("_4.gmm");
                copyFileFromAssetsToFilesDir("_5.gmm");
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Copies one asset with the given name into the app's files directory under the same name; an
     * existing file is left untouched, and IO errors are printed, not thrown.
     */
    private static void copyFileFromAssetsToFilesDir(String filePath) {
        File fileToCreate = new File(VEApp.getFilesDirectory(), filePath);
        if (!fileToCreate.exists()) {
            InputStream in = null;
            FileOutputStream out = null;
            try {
                AssetManager filesManager = VEApp.getAppAssets();
                in = filesManager.open(filePath);
                out = new FileOutputStream(fileToCreate);

                // Streams in 1024-byte chunks, writing only the count returned by each read, so
                // the last partial chunk is not padded.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // The second argument true limits each permission to the owning app.
                fileToCreate.setExecutable(true, true);
                fileToCreate.setWritable(true, true);
                fileToCreate.setReadable(true, true);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Flush and close are in separate try blocks so a failed flush still lets the
                // stream be closed.
                if (out != null) {
                    try {
                        out.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * App-specific answers to the framework's VEAdapter questions: notification icon, share
     * handler, loading icon, native library choice and resolution mapping.
     */
    private static class Adaper implements VEAdapter {

        /**
         * Decoded once and reused, so repeated calls return the same Bitmap.
         */
        private Bitmap mLoadingIcon = null;

        @Override
        public int getAppIconResource() {
            return R.drawable.stat_notify_video;
        }

        @Override
        public String getProjectShareHandlerActivity() {
            // No share handler activity is supplied for projects.
            return null;
        }

        @Override
        public Bitmap getLoadingIconBitmap() {
            if (mLoadingIcon == null) {
                mLoadingIcon = BitmapFactory.decodeResource(VEApp.getresource(),
                        R.drawable.tw_widget_progressbar_holo_dark);
            }

            return mLoadingIcon;
        }

        @Override
        public void loadNativeLibraries() {

            // Branches are tested in order on the release string prefix; for example "5.1.1" loads
            // _AnimationEngine_L, while "4.4.2" or "7.0" matches no branch and falls through to
            // _AnimationEngine_kk44.
            if (Build.VERSION.RELEASE.startsWith("4.4.4")) {
                System.loadLibrary("_AnimationEngine_kk443");
            } else if (Build.VERSION.RELEASE.startsWith("4.4.3")) {
                System.loadLibrary("_AnimationEngine_kk443");
            } else if (Build.VERSION.RELEASE.startsWith("5")) {
                System.loadLibrary("_AnimationEngine_L");
            } else if (Build.VERSION.RELEASE.startsWith("M") ||
                    Build.VERSION.RELEASE.startsWith("6")) {
                Log.i("LibLoader", "Loading libs from M");
                System.loadLibrary("_AnimationEngine_M");
            } else {
                System.loadLibrary("_AnimationEngine_kk44");
            }

            // The editor libraries are chosen by board platform: a name starting with "exynos"
            // loads the _ha pair, one starting with "msm" or exactly "apq8084" loads the _hf pair,
            // and any other value only logs a critical message, so no editor library is loaded.
            final String platform = android.os.SystemProperties.get("ro.board.platform");
            if (platform == null) {
                LogUtils.criticalLog("LIBRARY", "platform name cannot be found");
            } else if (platform.startsWith("exynos")) {
                System.loadLibrary("videoeditorlite_ha");
                System.loadLibrary("velitejni_ha");
            } else if (platform.startsWith("msm") || "apq8084".equals(platform)) {
                System.loadLibrary("videoeditorlite_hf");
                System.loadLibrary("velitejni_hf");
            } else {
                LogUtils.criticalLog("LIBRARY", "no library matched platform.");
            }
        }

        @Override
        public int getResolutionValue(int resolutionValue) {
            // Resolution values pass through unchanged.
            return resolutionValue;
        };

    }

}
