/*
 * Static helpers shared across the editor: media probing with MediaMetadataRetriever and
 * MediaExtractor (resolution class, duration, frame rate, slow-motion speed factor), storage and
 * export-size checks, text-entry filters that show toasts, date and time text, project-list
 * queries, removal of unused raw caption and drawing files, and private-storage checks. Most
 * methods take everything they need as arguments, but several keep static state between calls.
 * That state includes one reused toast for showToast, a shared invalid-character toast and a
 * max-length toast handler used by the edit-text filters, a 500 ms debounce handler on the main
 * looper, the bounce cursor for auto-edit transitions, and the last export size estimate. The
 * edit-text filter depends on hasEmojiString, which builds its pattern through getPattern and
 * unicodeToUTF16 from EmojiList. Failures are mostly caught and printed, so callers get defaults
 * such as false, 0, null or an empty string instead of exceptions.
 */
package com.sec.android.app.ve.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.hardware.input.InputManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.samsung.android.privatemode.PrivateModeManager;
import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.Constants;
import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.NativeInterface;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.R;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.AndroidUtils;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.common.MediaUtils;
import com.sec.android.app.ve.export.ExportService;
import com.sec.android.app.ve.theme.ThemeDataManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Last size estimate computed by isExportSupported, in the megabyte units of getFreeStorage;
     * it is written before the size checks run, so it also holds the estimate of a rejected
     * export.
     */
    public static float mexportFileSize = 0.0f;

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; checkStorage reports low storage when free space on
     * primary external storage is at or below this.
     */
    private static final long LOW_STORAGE_THRESHOLD = 1024 * 1024 * 10;

    public static final int MSG_ON_FONTSCALE_CHANGED = 0x6f;
    /**
     * Message what sent to the caller's handler from showProgressDialog when the back key is
     * released.
     */
    public static final int MSG_ON_BACKKEY_PRESSED = 0xff;
    /**
     * Message what posted to mMaxCharToastHandler; the invalid-character filter removes pending
     * messages with this value so its own toast is not followed by a max-length toast.
     */
    private static final int MAX_TOAST_MESSAGE = 2001;

    /**
     * Single toast reused by showToast, so repeated calls replace the text instead of queueing
     * several toasts.
     */
    private static Toast mToast = null;

    /**
     * Shared invalid-character toast, created on the first rejection and only re-texted
     * afterwards.
     */
    private static Toast mToastInvalidChar = null;

    /**
     * Shows the max-characters toast on the handler's thread; the no-argument Handler constructor
     * binds it to the looper of the thread that first loads this class. Going through a message
     * lets the invalid-character filter cancel a request that has not been handled yet.
     */
    private static Handler mMaxCharToastHandler = new Handler() {
        private Toast maxCharsToast;

        @Override
        public void handleMessage(android.os.Message msg) {

            // The toast is created lazily once and then reused for every later message.
            if (maxCharsToast == null) {
                maxCharsToast = VEApp
                        .makeToast(R.string.toast_max_characters);
            }
            // Skips show while the toast's view is already visible, so rapid over-length typing
            // does not queue toast after toast.
            if (maxCharsToast.getView().getWindowVisibility() != View.VISIBLE) {
                maxCharsToast.show();
            }
        }
    };

    public final static int THREAD_WAIT_TIME = 2000;

    public static int ADDMEDIA_THUMBNAIL_WIDTH = 233;
    public static int ADDMEDIA_THUMBNAIL_HEIGHT = 148;

    /**
     * Bound to the main looper; isUserEventTooSoonAfterPrev only asks whether its delayed message
     * is still pending, since the handler does nothing when the message arrives.
     */
    private static Handler mTooSoonEventHandler = new Handler(
            Looper.getMainLooper());

    /**
     * Strings rejected by the edit-text filter; each entry is matched as a plain substring of the
     * typed text.
     */
    private static final String[] INVALID_CHAR = { "\\", "/", ":", "*", "?",
            "\"", "<", ">", "|", ";" };

    /**
     * Output layouts for getTimeInText: hours, minutes and seconds; minutes and seconds; or total
     * seconds only.
     */
    public static enum TimeInTextUnits {
        HHMMSS, MMSS, SS
    }

    public static class OSUpgradeNeededException extends RuntimeException {

    }
    
    public static void init() {
    }

    /**
     * Opens the source either as an asset, through the asset's file descriptor with its start
     * offset and length, or as a plain file path. The retriever is returned in every case: if
     * setDataSource failed it has no source, and for exceptions outside the listed types it has
     * already been released. The descriptor and stream are closed in finally, once setDataSource
     * has returned.
     */
    public static MediaMetadataRetriever getRetrieverForSource(
            AssetManager assManager, String Uri, boolean assetResource) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        AssetFileDescriptor afd = null;
        FileInputStream fis = null;
        try {
            // Without an asset manager the string is opened as a file path, even when
            // assetResource is true.
            if (assetResource && assManager != null) {
                afd = assManager.openFd(Uri);
                retriever.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength());
            } else {
                fis = new FileInputStream(Uri);
                retriever.setDataSource(fis.getFD());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ioError) {
            ioError.printStackTrace();
        } catch (IllegalArgumentException badArgument) {
            badArgument.printStackTrace();
        } catch (IllegalStateException badState) {
            badState.printStackTrace();
        } catch (Exception ex) {
            releaseRetriever(retriever);
            ex.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return retriever;
    }

    /**
     * Any width above 2560 px counts as UHD: 3840 gives true, 2560 gives false. Missing width
     * metadata makes parseInt throw, which is caught and gives false; the retriever stays open for
     * the caller.
     */
    public static boolean isUHD(MediaMetadataRetriever retriver) {
        boolean isUHD = false;
        try {
            int orgWidth = Integer.parseInt(retriver
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            if (orgWidth > 2560) {
                isUHD = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isUHD;
    }

    /**
     * WQHD here means a width from 1921 to 2560: 2560 gives true, 1920 false, and 3840 false
     * because it falls under isUHD. Only the stored width is read, so a portrait clip is judged by
     * that width alone.
     */
    public static boolean isWQHD(MediaMetadataRetriever retriver) {
        boolean isWQHD = false;
        try {
            int orgWidth = Integer.parseInt(retriver
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            if (orgWidth > 1920 && orgWidth <= 2560) {
                isWQHD = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isWQHD;
    }

    /**
     * Same width rule as the retriever overload, but opens the path itself and releases the
     * retriever in finally on every path.
     */
    public static boolean isUHD(String filepath) {
        boolean isUHD = false;
        MediaMetadataRetriever retriver = new MediaMetadataRetriever();
        try {
            retriver.setDataSource(filepath);
            int orgWidth = Integer.parseInt(retriver
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            if (orgWidth > 2560) {
                isUHD = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            MediaUtils.releaseRetriever(retriver);
        }
        return isUHD;
    }

    /**
     * Same 1921–2560 rule as the retriever overload; the path is opened here and the retriever
     * released in finally.
     */
    public static boolean isWQHD(String filepath) {
        boolean isWQHD = false;
        MediaMetadataRetriever retriver = new MediaMetadataRetriever();
        try {
            retriver.setDataSource(filepath);
            int orgWidth = Integer.parseInt(retriver
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            if (orgWidth > 1920 && orgWidth <= 2560) {
                isWQHD = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            MediaUtils.releaseRetriever(retriver);
        }
        return isWQHD;
    }

    /**
     * Uses the given retriever when non-null, otherwise opens one from an asset or a file path the
     * way getRetrieverForSource does. Either way the retriever is released after reading, so a
     * caller that passes its own must not use it afterwards. Returns the metadata duration in
     * milliseconds, or 0 when the source cannot be opened or the value is missing.
     */
    public static int getVideoDuration(boolean isAssetsResource,
            AssetManager assManager, MediaMetadataRetriever retriever, String Uri) {

        int duration = 0;

        if (retriever == null) {

            retriever = new MediaMetadataRetriever();

            FileInputStream fis = null;
            AssetFileDescriptor afd = null;

            try {
                // With isAssetsResource true and a null asset manager, openFd throws
                // NullPointerException, which the last catch takes; the retriever then has no
                // source and the duration stays 0.
                if (isAssetsResource) {
                    afd = assManager.openFd(Uri);
                    retriever.setDataSource(afd.getFileDescriptor(),
                            afd.getStartOffset(), afd.getLength());
                } else {
                    fis = new FileInputStream(Uri);
                    retriever.setDataSource(fis.getFD());
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ioError) {
                ioError.printStackTrace();
            } catch (IllegalArgumentException badArgument) {
                badArgument.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();

            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (afd != null) {
                    try {
                        afd.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Always non-null at this point, because a null argument was replaced by a new retriever
        // above.
        if (retriever != null) {
            try {
                duration = Integer.parseInt(retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                // Released here on success and through releaseRetriever when parsing or extraction
                // fails.
                retriever.release();
            } catch (Exception ex) {
                releaseRetriever(retriever);
                ex.printStackTrace();

            }
        }

        return duration;
    }

    /**
     * Null-tolerant release that prints instead of throwing, so it can be called from catch and
     * finally blocks.
     */
    public static void releaseRetriever(MediaMetadataRetriever retriever) {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only elements of type 1 are probed; null and every other type give 0. For type 1 the value
     * starts at 30 and is kept when the extractor cannot open the file or track 0 has no
     * frame-rate key. Only track 0 is read, so the answer comes from whichever track the container
     * lists first.
     */
    public static float getFrameRateOfVideo(final Element mCurElement) {
        int f = 0;
        if (mCurElement != null
                && mCurElement.getType() == 1) {
            f = 30;
            try {
                MediaExtractor mExtractor = new MediaExtractor();
                mExtractor.setDataSource(mCurElement.getFilePath());
                MediaFormat mFormat = mExtractor.getTrackFormat(0);
                f = mFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
            } catch (Exception e) {
                // in case of error, 30 is used as frame rate
                Log.e("Kestrel", "excep:" + e);
            }
        }

        return f;
    }

    /**
     * Maps frame rate to a recording mode: exactly 30 gives 1, 55 or more gives 3, and anything
     * else (for example 48, or 0 from a non-type-1 element) keeps 1. Null and types 0 and 2 are
     * not probed. Mode 2 is never returned here.
     */
    public static int getRecordedMode(Element element) {

        int mode = 1;
        if (element != null && element.getType() != 2
                && element.getType() != 0) {
            float frameRate = getFrameRateOfVideo(element);
            if (frameRate == 30.0f) {
                mode = 1;
            } else if (frameRate >= 55.0f) {
                mode = 3;
            }
        }
        return mode;
    }

    /**
     * Turns the element's chosen speed into a rate multiplier by its recording mode. Mode 1:
     * normal 1, half 2, double 0.5. Mode 3: normal 1, half 2, quarter 4. Speeds not listed for a
     * mode keep 1.0, as do null elements and types 0 and 2.
     */
    public static float getSpeedFactor(final Element elem) {
        float speedRate = 1.0f;
        if (elem != null && elem.getType() != 2
                && elem.getType() != 0) {
            int speed = elem.getSpeedForElement();

            if (elem.getRecordingMode() == 1) {
                if (speed == Constants.SLOW_MOTION_SPEED.SPEED_NORMAL) {
                    speedRate = 1.0f;
                } else if (speed == Constants.SLOW_MOTION_SPEED.SPEED_X_1_BY_2) {
                    speedRate = 2.0f;
                } else if (speed == Constants.SLOW_MOTION_SPEED.SPEED_X2) {
                    speedRate = 0.5f;
                }
            } else if (elem.getRecordingMode() == 2) {
                // In mode 2 the table value is then scaled by frame rate over 30; for a 120 fps
                // clip, 120 / 30 = 4, so the quarter setting gives 1.0 × 4 = 4.0 and normal gives
                // 0.25 × 4 = 1.0.
                if (speed == Constants.SLOW_MOTION_SPEED.SPEED_NORMAL) {
                    speedRate = 0.25f;
                } else if (speed == Constants.SLOW_MOTION_SPEED.SPEED_X_1_BY_2) {
                    speedRate = 0.5f;
                } else if (speed == Constants.SLOW_MOTION_SPEED.SPEED_X_1_BY_4) {
                    speedRate = 1.0f;
                } else if (speed == Constants.SLOW_MOTION_SPEED.SPEED_X_1_BY_8) {
                    speedRate = 2.0f;
                }
                speedRate *= CommonUtils.getFrameRateOfVideo(elem) / 30.0f;
            } else if (elem.getRecordingMode() == 3) {
                if (speed == Constants.SLOW_MOTION_SPEED.SPEED_NORMAL) {
                    speedRate = 1.0f;
                } else if (speed == Constants.SLOW_MOTION_SPEED.SPEED_X_1_BY_2) {
                    speedRate = 2.0f;
                } else if (speed == Constants.SLOW_MOTION_SPEED.SPEED_X_1_BY_4) {
                    speedRate = 4.0f;
                }
            }

        }
        return speedRate;
    }

    // +++ get bitmap from engine
    public static Bitmap getBitmapFromEngine(TranscodeElement transcodeElement,
            long projectPreviewTime) {
        // Renders one preview frame of the whole project at a project time into a 768×432 RGB_565
        // bitmap. It returns null when no element covers that time or the engine returns no image.
        LogUtils.criticalLog("VIDEO EDITOR",
                " Bitmap need to be created ,call  getProjectPreviewImage , ProjectpreviewTime= "
                        + projectPreviewTime);
        int width = 768;
        int height = 432;

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        // A time past the project's total duration is replaced with 1, so the first frames are
        // shown instead of nothing.
        if (projectPreviewTime > transcodeElement.getTotalDuration()) {
            projectPreviewTime = 1;
        }
        Element ele = transcodeElement.getElementAt(projectPreviewTime);
        if (ele != null) {
            float eleStartTimeInList = transcodeElement
                    .getStoryTimeTillElement(ele);

            // Converts project time to time inside the element, then clamps it. Example: an
            // element starting at 10,000 in the story with start 2,000 and end 7,000 (span 5,000);
            // project time 16,000 gives 6,000, which is over 5,000, so the element's end time
            // 7,000 is used.
            int time = (int) (projectPreviewTime - eleStartTimeInList);
            if (time > ele.getEndTime() - ele.getStartTime()) {
                time = (int) ele.getEndTime();
            }

            // Get thumbnail for element for requested time
            byte[] image = NativeInterface.getInstance()
                    ._getProjectPreviewImage(transcodeElement.getAssetManager(),
                            ele, time, width, height, 1,
                            0, 0, 0);
            if (image != null) {

                // copyPixelsFromBuffer needs width × height × 2 bytes for RGB_565, 663,552 here,
                // and throws if the engine's array is shorter.
                ByteBuffer byteBuf = ByteBuffer.wrap(image);

                if (bitmap != null) {
                    bitmap.copyPixelsFromBuffer(byteBuf);
                }

            } else {
                // A null image discards the bitmap allocated above and returns null to the caller.
                bitmap = null;
            }

        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Nothing happens for a null context. The first non-null context creates the shared toast, and
     * later calls only change its text and show it again.
     */
    public static void showToast(Context context, int aId, int gravity,
            int xOff, int yOff) {
        if (context != null) {
            if (mToast == null && context != null) {
                mToast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
            }
            mToast.setText(aId);
            mToast.show();
        }
    }

    /**
     * Reads the whole stream as UTF-8 in 1 KB chunks and closes it in finally, even when a read
     * fails; the IOException still reaches the caller. A null stream gives "".
     */
    public static String convertStreamToString(InputStream is)
            throws IOException {
        String result = null;
        // To convert the InputStream to String we use the
        // Reader.read(char[] buffer) method. We iterate until the
        // Reader return -1 which means there's no more data to
        // read. We use the StringWriter class to produce the string.
        if (is != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(is,
                        "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                is.close();
            }
            result = writer.toString();
        } else {
            result = "";
        }
        return result;
    }

    // Returns true when the external storage is low
    public static boolean checkStorage() {

        // Returns true when primary external storage has 10 MiB or less free; it is the inverse of
        // isStorageSizeAvailable with LOW_STORAGE_THRESHOLD.
        boolean lowStorage = false;

        if (!isStorageSizeAvailable(Environment
                .getExternalStorageDirectory().toString(),
                LOW_STORAGE_THRESHOLD)) {
            lowStorage = true;
        }

        return lowStorage;
    }

    /**
     * Free space is block size times available blocks, using the long-returning getters from API
     * 18. The comparison is strict, so having exactly the required bytes free counts as not
     * enough.
     */
    public static boolean isStorageSizeAvailable(String dirPath,
            long storageSizeRequiredBytes) {
        StatFs stat = new StatFs(dirPath);
        long bytesAvailable = 0L;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bytesAvailable = (long) stat.getBlockSizeLong()
                    * (long) stat.getAvailableBlocksLong();
        } else {
            bytesAvailable = (long) stat.getBlockSize()
                    * (long) stat.getAvailableBlocks();
        }
        return bytesAvailable > storageSizeRequiredBytes ? true : false;
    }

    /**
     * Parses the path as a URI and asks for an ACTION_VIEW handler of type video/mp4. The intent
     * carries FLAG_ACTIVITY_NEW_TASK and goes through VEApp.startActivity. A null path does
     * nothing.
     */
    public static void playVideo(String path) {
        if (path != null) {
            Uri uri = Uri.parse(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "video/mp4");
            VEApp.startActivity(intent);
        }

    }

    /**
     * Deep copy by a Java serialization round trip through a byte array. The object and everything
     * it references must be Serializable; otherwise the exception is printed and null is returned.
     * A null input yields null.
     */
    public static Object deepCopy(Object object) {
        Object obj = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.flush();
            oos.close();
            ByteArrayInputStream bis = new ByteArrayInputStream(
                    bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            obj = ois.readObject();
            ois.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    /**
     * Copies in 1 KB chunks, creating the target when needed and overwriting any existing content.
     * A missing source or a null path does nothing, and IO errors are printed, not thrown.
     */
    public static void copyFile(String oldPath, String newPath) {
        if (oldPath != null && newPath != null) {
            try {
                File oldFile = new File(oldPath);
                File newFile = new File(newPath);
                byte[] buffer;
                if (oldFile.exists()) { // file exists
                    if (!newFile.exists())
                        newFile.createNewFile();

                    InputStream in = new FileInputStream(oldFile);
                    OutputStream out = new FileOutputStream(newFile);

                    buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }

                    in.close();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false for null and for paths under primary external storage or either external SD
     * card root, and true for every other path. The test is a plain string prefix match, so a path
     * that merely starts with the same characters also counts as local.
     */
    public static boolean isFileFromVOS(String aFilePath) {
        boolean isFileFromFSS = false;
        if (aFilePath != null) {
            String lSDPath = Environment.getExternalStorageDirectory()
                    .toString();
            if (aFilePath.startsWith(lSDPath)
                    || aFilePath.startsWith("/storage/extSdCard")
                    || aFilePath.startsWith("/mnt/extSdCard")) {
                isFileFromFSS = false;
            } else {
                // other than sdcard item
                isFileFromFSS = true;
            }
        }

        return isFileFromFSS;
    }

    /**
     * Bounce cursor for getNextTransitionForAutoEditGroup: index is the step direction (+1 or −1)
     * and currentSelection the last returned position. Both are static, so the walk continues
     * across calls for the life of the process.
     */
    private static int index = 1;
    private static int currentSelection = 0;

    // ********common stuff for theme
    public static Bitmap copyBitmapLocally(Bitmap lBitmap) {
        // The target size is the source's own size, so the crop window always spans the whole
        // bitmap. For 400×300 the first test compares 400·300 < 300·400, which fails, so h = 300
        // and top = max(0, min(150 − 150, 0)) = 0. The result is a full-frame ARGB_8888 redraw
        // with bitmap filtering.
        try {
            if (lBitmap != null) {
                int width = lBitmap.getWidth();
                int height = lBitmap.getHeight();
                int focusX = width / 2;
                int focusY = height / 2;
                int left, top, right, bottom;
                int DEFAULT_THUMBNAIL_WIDTH = lBitmap.getWidth();
                int DEFAULT_THUMBNAIL_HEIGHT = lBitmap.getHeight();

                if (DEFAULT_THUMBNAIL_WIDTH * height < DEFAULT_THUMBNAIL_HEIGHT
                        * width) {
                    int w = DEFAULT_THUMBNAIL_WIDTH * height
                            / DEFAULT_THUMBNAIL_HEIGHT;
                    left = Math.max(0,
                            Math.min(focusX - w / 2, width - w));
                    right = left + w;
                    top = 0;
                    bottom = height;

                } else {
                    int h = DEFAULT_THUMBNAIL_HEIGHT * width
                            / DEFAULT_THUMBNAIL_WIDTH;
                    top = Math.max(0,
                            Math.min(focusY - h / 2, height - h));
                    bottom = top + h;
                    left = 0;
                    right = width;
                }

                Bitmap bmpTrImage = Bitmap.createBitmap(
                        DEFAULT_THUMBNAIL_WIDTH, DEFAULT_THUMBNAIL_HEIGHT,
                        Bitmap.Config.ARGB_8888);
                android.graphics.Canvas canvas = new android.graphics.Canvas(
                        bmpTrImage);
                android.graphics.Paint paint = new android.graphics.Paint();
                paint.setFilterBitmap(true);
                canvas.drawColor(Color.TRANSPARENT);

                android.graphics.Rect source = new android.graphics.Rect(left,
                        top, right, bottom);
                android.graphics.Rect dest = new android.graphics.Rect(0, 0,
                        DEFAULT_THUMBNAIL_WIDTH, DEFAULT_THUMBNAIL_HEIGHT);
                canvas.drawBitmap(lBitmap, source, dest, paint);
                // The input is recycled here, so callers may use only the returned copy. If an
                // exception happens, the original bitmap is returned instead.
                lBitmap.recycle();
                return bmpTrImage;

            }
        } catch (Exception e) {
            LogUtils.log("Exception Utils copyBitmapLocally" + e);
        }

        return lBitmap;
    }

    // ********common stuff for theme

    // Transition ids used in turn for auto edit media
    private static final int[] transForAutoEditMedia = { 41, 68, 69, 42, 40,
            57, 5 };

    /**
     * Walks the transition table back and forth, skipping position 0 on the first pass. Successive
     * calls return positions 1, 2, … 6, then 5, … 1, 0, then 1 again. Reaching 0 sets the
     * direction forward, and the last position turns it backward.
     */
    public static int getNextTransitionForAutoEditGroup() {

        if (currentSelection == 0) {
            index = 1;
        }
        // Below the last position the cursor moves one step in the current direction, which is
        // backward once the end has been reached.
        if (currentSelection < (transForAutoEditMedia.length - 1)) {
            currentSelection += index;
            return transForAutoEditMedia[currentSelection];
        } else if (currentSelection == (transForAutoEditMedia.length - 1)) {
            index = -1; // Now we move from end to start
            currentSelection += index;
            return transForAutoEditMedia[currentSelection];
        }

        return transForAutoEditMedia[0];
    }

    public static boolean isExportSupported(int vbitrate, float totalLength) {

        float exportFileSize = ((totalLength / 1000 * vbitrate)
                + (totalLength / 1000 * 64)) / 8192;
        // add 10% as buffer
        exportFileSize = (float) (exportFileSize * 1.1);
        // Stored before the checks so callers can show the estimate even when the export is
        // refused.
        mexportFileSize = exportFileSize;

        // Hard cap of 2048 in the same megabyte units, whatever free space is available.
        if (exportFileSize > 2048) {
            return false;
        }

        // store requires two and a half times the output size
        if (getFreeStorage() < exportFileSize * 2.5) {
            return false;
        }
        return true;
    }

    /**
     * Free space on primary external storage in whole megabytes, truncated by the integer
     * division. It uses the int-returning StatFs getters, widened to long before multiplying so
     * the product cannot overflow.
     */
    public static long getFreeStorage() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                .toString());
        return (long) stat.getBlockSize() * (long) stat.getAvailableBlocks()
                / (1024 * 1024); // total free space in megabytes
    }

    /**
     * Debounce with a 500 ms window: returns true if the previous call was less than 500 ms ago,
     * and every call restarts the window. Example: calls at 0, 300 and 900 ms give false, true
     * (window moved to 800), then false.
     */
    public static boolean isUserEventTooSoonAfterPrev() {
        boolean res = false;
        int TOO_EVENT_EVENT_MSG = 2001;

        if (mTooSoonEventHandler.hasMessages(TOO_EVENT_EVENT_MSG)) {
            mTooSoonEventHandler.removeMessages(TOO_EVENT_EVENT_MSG);
            res = true;
        }

        // Posted on every call, including rejected ones, so a burst of taps keeps extending the
        // blocked period.
        mTooSoonEventHandler.sendEmptyMessageDelayed(TOO_EVENT_EVENT_MSG, 500);

        return res;
    }

    /**
     * Truncates to whole seconds: 2,999 gives 2,000 and 3,000 stays 3,000.
     */
    public static long getFlooringTimeToNearestSeconds(long time) {
        long actualTimeInSecs = time / 1000;
        return actualTimeInSecs * 1000;
    }

    /**
     * Rounds half up to the nearest second: 1,499 gives 1,000 and 1,500 gives 2,000.
     */
    public static long getCeilingTimeToNearestSeconds(long time) {
        double actualTimeInSecs = ((double) time / (double) 1000);
        return ((long) Math.round(actualTimeInSecs)) * 1000;
    }

    public static String getTimeInText(long time) {
        return getTimeInText(time, TimeInTextUnits.HHMMSS);
    }

    /**
     * @param time
     *            : time passed in ms
     * @param unit
     *            : HHMMSS means hh:mm:ss , MMSS means mm:ss , SS means ss
     * @return time in string format
     */
    public static String getTimeInText(long time, TimeInTextUnits unit) {
        // Adds 500 ms before dividing, so the text is rounded to the nearest second. Example:
        // 59,600 ms becomes 60,100, so 60 s; HHMMSS gives seconds 00, then 1 minute for "01:00",
        // then 0 hours for "00:01:00". Each field is padded to at least two digits by the locale's
        // number format.
        NumberFormat numForm = NumberFormat.getInstance();
        numForm.setMinimumIntegerDigits(2);

        StringBuilder result = new StringBuilder();
        time = 500 + time;

        long units = time / 1000;

        if (unit == TimeInTextUnits.SS) {
            result.append(numForm.format(units));
        } else {
            result.append(numForm.format(units % 60));
            units /= 60;

            if (unit == TimeInTextUnits.MMSS) {
                // In MMSS minutes are not wrapped, so 75 minutes shows as "75:00"; the format's
                // grouping also applies, so SS for 1,000 seconds prints with the locale's grouping
                // separator.
                result.insert(0, numForm.format(units) + ":");
            } else { // this is case of HHMMSS
                result.insert(0, numForm.format(units % 60) + ":");

                units /= 60;
                result.insert(0, numForm.format(units) + ":");
            }
        }
        return result.toString();
    }

    /**
     * Returns two filters: a length cap with a max-length toast, then a content filter. Caps below
     * 24 are raised to 24, so 10 gives 24 and 40 stays 40. Android runs them in array order, each
     * one seeing the previous one's output.
     */
    public static InputFilter[] getEditTextFilter(final int length) {
        InputFilter ip[] = new InputFilter[2];
        int aLength = (length <= 24) ? 24 : length;
        ip[0] = getLengthFilterWithToast(aLength, R.string.toast_max_characters);
        // Rejects input containing any INVALID_CHAR entry, a space typed into an empty field, or
        // any emoji. A rejection returns "" for an insertion, or the slice being replaced for a
        // replacement, so the field text stays as it was.
        ip[1] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                    int end, Spanned dest, int dstart, int dend) {
                int i = 0;
                while (i < INVALID_CHAR.length) {
                    if (((dest.toString().length() == 0 && source.toString()
                            .indexOf(" ") >= 0))
                            || source.toString().indexOf(INVALID_CHAR[i]) >= 0) {
                        if (mToastInvalidChar == null) {
                            mToastInvalidChar = VEApp
                                    .makeToast(R.string.invalid_character);
                        } else {
                            mToastInvalidChar
                                    .setText(R.string.invalid_character);
                        }
                        // Cancels a pending max-length toast so that only the invalid-character
                        // message appears.
                        mMaxCharToastHandler
                                .removeMessages(MAX_TOAST_MESSAGE);
                        mToastInvalidChar.show();
                        return (dstart == dend) ? "" : dest.subSequence(dstart,
                                dend);
                    }
                    i++;
                }
                /**
                 * emojis are not allowed in the text
                 * */
                if (end != 0) {
                    // The emoji test looks at the whole source, so the first pass of this loop
                    // decides. codePointAt only checks the index, and an exception from it ends
                    // the scan.
                    i = 0;
                    while (i < end) {
                        try {
                            source.toString().codePointAt(i);
                            if (hasEmojiString(source)) {
                                if (mToastInvalidChar == null) {
                                    mToastInvalidChar = VEApp
                                            .makeToast(R.string.invalid_character);
                                } else {
                                    mToastInvalidChar
                                            .setText(R.string.invalid_character);
                                }
                                mMaxCharToastHandler
                                        .removeMessages(MAX_TOAST_MESSAGE);
                                mToastInvalidChar.show();
                                return (dstart == dend) ? ""
                                        : dest.subSequence(dstart, dend);
                            }
                            i++;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
                return null; // keep original
            }
        };
        return ip;
    }

    /**
     * Clears the emoji input flag from the given dialog type.
     */
    public static int disableSmileysInFileRenameDialog(int aDialogID) {
        // AND with the complement clears only that bit: 0x41 gives 0x01, and a value without the
        // bit passes unchanged.
        int dlgId = aDialogID;
        dlgId = dlgId & ~0x40;
        return dlgId;
    }

    /**
     * Length cap that trims an over-long insertion to the room left instead of dropping it.
     */
    private static InputFilter getLengthFilterWithToast(final int length,
            final int stringId) {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                    Spanned dest, int dstart, int dend) {
                CharSequence s = null;
                try {

                    // Room left is the cap minus the text that stays after the replaced span is
                    // removed. Example: cap 24, 20 characters in the field, 2 of them selected: 24
                    // − 18 = 6. A 10-character paste keeps its first 6 and shows the toast, while
                    // a 5-character paste fits and null keeps it whole.
                    int availableSlots = length
                            - (dest.length() - (dend - dstart));
                    // No room at all drops the whole insertion but still shows the toast, so a
                    // full field reacts to each extra key.
                    if (availableSlots <= 0) {
                        showToastMaxChars();
                        s = "";
                    } else if (availableSlots < (end - start)) {
                        end = start + availableSlots;
                        showToastMaxChars();
                        s = source.subSequence(start, end);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return s;
            }
        };
        return inputFilter;
    }

    /**
     * Goes through the handler so the toast appears on that handler's looper and can still be
     * cancelled by the invalid-character filter.
     */
    private static void showToastMaxChars() {
        mMaxCharToastHandler.sendEmptyMessage(MAX_TOAST_MESSAGE);
    }

    /**
     * Shows an indeterminate progress dialog with the given string id. It cannot be cancelled by
     * touch or back, so closing it is left to the caller, which learns of back presses through
     * MSG_ON_BACKKEY_PRESSED when a handler is given.
     */
    public static ProgressDialog showProgressDialog(final Activity context,
            final Handler handler, int toast) {
        ProgressDialog pd = ProgressDialog.show(context, null,
                VEApp.getStringValue(toast), true, true, null);

        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keycode,
                    KeyEvent event) {

                if (handler != null) {
                    if ((keycode == KeyEvent.KEYCODE_BACK)
                            && (event.getAction() == KeyEvent.ACTION_UP)) {
                        // Sent only on key release, so one back press produces one message instead
                        // of two.
                        handler.sendMessage(Message.obtain(handler,
                                MSG_ON_BACKKEY_PRESSED));
                    }
                }
                // Every key is consumed, which also keeps the dialog from reacting to back itself.
                return true;
            }
        });
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        return pd;
    }

    /**
     * Returns false at the first element whose sub type is 3; a project with no elements counts as
     * filled.
     */
    public static boolean themeProjectAllslotsFilled(
            TranscodeElement transcodeElement) {
        boolean bMediaFilled = true;

        int count = transcodeElement.getElementCount();
        for (int i = 0; i < count; i++) {
            Element element = transcodeElement.getElementList().get(i);
            // sub type 3 marks an empty slot
            if (element.getSubType() == 3) {
                bMediaFilled = false;
                break;
            }
        }
        return bMediaFilled;
    }

    /**
     * The device count is checked only on releases whose version string starts with "4.1"; every
     * other release, and a null context, gives false.
     */
    public static boolean isExternalKeyboardPresent(final Context context) {
        boolean isExternalkeyboardPresent = false;
        if (context != null && Build.VERSION.RELEASE.startsWith("4.1")) {
            InputManager inputMgr = (InputManager) context
                    .getSystemService(Context.INPUT_SERVICE);
            if (inputMgr.getInputDeviceIds().length > 6) {
                // more than 6 input devices is taken as an external keyboard
                isExternalkeyboardPresent = true;
            }
        }

        return isExternalkeyboardPresent;
    }

    /**
     * paintStyle is ORed into the Paint flags next to anti-aliasing. A platform font is resolved
     * by family name with the requested style; otherwise the font is loaded from the asset path
     * and the style is not applied. A null alignment becomes LEFT. The shadow layer is always set,
     * so a radius of 0 means no shadow.
     */
    public static Paint createTextPaint(final Context pConfigContext,
            final String pTextFontPath, final boolean pIsTextFontFromPlatform,
            final int pTextFontRequestStyle, final int pTextFontSizePx,
            final int pTextFontColor, final int pTextShadowRadius,
            final int pTextShadowDX, final int pTextShadowDY,
            final int pTextShadowColor, final Paint.Align pTextFontAlignFlag,
            AssetManager pAssetManager, final int paintStyle) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | paintStyle);
        Typeface typefaceRequest = null;
        if (pIsTextFontFromPlatform) {
            typefaceRequest = Typeface.create(pTextFontPath,
                    pTextFontRequestStyle);
        } else {
            typefaceRequest = Typeface.createFromAsset(pAssetManager,
                    pTextFontPath);
        }
        paint.setTypeface(typefaceRequest);
        paint.setTextSize(pTextFontSizePx);
        paint.setColor(pTextFontColor);
        paint.setTextAlign((pTextFontAlignFlag == null) ? Paint.Align.LEFT
                : pTextFontAlignFlag);
        // Set shadow color
        paint.setShadowLayer(pTextShadowRadius, pTextShadowDX, pTextShadowDY,
                pTextShadowColor);
        return paint;
    }

    /**
     * Formats with the app's locale short date format; compareDates matches strings in this form.
     */
    public static String getDate(Long dateInMillis) {
        Date date = new Date(dateInMillis);
        java.text.DateFormat dateFrmt = android.text.format.DateFormat
                .getDateFormat(VEApp.getInitialApplication());
        return (dateFrmt.format(date)); // set format
    }

    /**
     * The input is expected in getDate's form. Today and yesterday (now minus 86,400,000 ms)
     * become localized words. For a project modified this year, the result is rebuilt from trans's
     * modified time instead: month/day for m-d-y or y-m-d orders and day/month for d-m-y or y-d-m,
     * for example 5 March gives "03/05" or "05/03". Other date orders give "", and projects from
     * another year keep the input.
     */
    public static String compareDates(String projectCreationDate,
            TranscodeElement trans) {
        String currentDate = CommonUtils.getDate(System.currentTimeMillis());
        int projCreaYear;
        if (currentDate.equals(projectCreationDate)) {
            projectCreationDate = VEApp
                    .getStringValue(R.string.today);
        } else if (CommonUtils.getDate(System.currentTimeMillis() - 86400000)
                .equals(projectCreationDate)) {
            projectCreationDate = VEApp
                    .getStringValue(R.string.yesterday);
        } else {

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            int currYear = cal.get(Calendar.YEAR);

            cal.setTimeInMillis(trans.getProjectModifiedTime());
            projCreaYear = cal.get(Calendar.YEAR);
            int projCreaMonth = cal.get(Calendar.MONTH) + 1;
            int projCreaDate = cal.get(Calendar.DAY_OF_MONTH);
            if (currYear == projCreaYear) {

                char[] format = android.text.format.DateFormat
                        .getDateFormatOrder(VEApp.getInitialApplication());
                String dateFormat = new String(format);
                StringBuffer buffer = new StringBuffer();
                // Zero-padding is done by hand, so single-digit months and days always take two
                // characters.
                if (dateFormat != null
                        && (dateFormat.equalsIgnoreCase("mdy") || dateFormat
                                .equalsIgnoreCase("ymd"))) {
                    if (projCreaMonth < 10) {
                        buffer.append(0);
                    }
                    buffer.append(projCreaMonth);
                    buffer.append("/");
                    if (projCreaDate < 10) {
                        buffer.append(0);
                    }
                    buffer.append(projCreaDate);
                } else if (dateFormat != null
                        && (dateFormat.equalsIgnoreCase("dmy") || dateFormat
                                .equalsIgnoreCase("ydm"))) {

                    if (projCreaDate < 10) {
                        buffer.append(0);

                    }
                    buffer.append(projCreaDate);
                    buffer.append("/");
                    if (projCreaMonth < 10) {
                        buffer.append(0);

                    }

                    buffer.append(projCreaMonth);

                }
                projectCreationDate = buffer.toString();

            }
        }

        return projectCreationDate;
    }

    /**
     * Matches services by process name; isServiceRunning below matches by service class name
     * instead.
     */
    public static boolean isExportServiceRunning(Context context,
            String packageName) {

        ActivityManager mgr = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (mgr != null && mgr.getRunningServices(Integer.MAX_VALUE) != null) {
            for (ActivityManager.RunningServiceInfo service : mgr
                    .getRunningServices(Integer.MAX_VALUE)) {
                if (packageName.equals(service.process)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param packageName
     *            : Package name to be checked
     * @return : true is its running and false otherwise
     */
    public static boolean isServiceRunning(Context context, String packageName) {
        // Compares the given string with each running service's component class name, not with its
        // package.
        ActivityManager mgr = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (mgr != null && mgr.getRunningServices(Integer.MAX_VALUE) != null) {
            for (ActivityManager.RunningServiceInfo service : mgr
                    .getRunningServices(Integer.MAX_VALUE)) {
                if (packageName.equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Dialog fragment offering a download page for the app. The activity given to the constructor
     * starts the intents, and when it is null the download button only closes the dialog.
     */
    public static class LaunchVEDownloadDialog extends AndroidUtils.DlgFragment {
        Activity activity;

        public LaunchVEDownloadDialog(Activity acvt) {
            this.activity = acvt;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the Builder class for convenient dialog construction
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.hq_download_ve)
                    .setPositiveButton(R.string.accessibility_download,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int id) {
                                    // The first attempt is an app-store detail URI built from the
                                    // product id that STORProvider returns for the app package. If
                                    // no activity handles it, Lollipop and later open a fixed URI
                                    // from Constants, and earlier releases open a URI with the
                                    // package name appended. A missing handler there is only
                                    // printed.
                                    try {
                                        /**
                                         * Try launching Milk using Samsung apps
                                         * 
                                         */

                                        String samsungAppsStr = STORProvider
                                                .getSamsungProductId(getActivity(),
                                                        ConfigUtils.VE_PKGNAME);
                                        Uri uri = Uri
                                                .parse(Constants.STR_SAMSUNG_APPS_DETAIL_URI
                                                        + samsungAppsStr
                                                        + Constants.STR_SAMSUNG_APPS_SRC);

                                        Intent intent = new Intent(
                                                Intent.ACTION_VIEW, uri);

                                        if (activity != null) {
                                            activity.startActivity(intent);
                                        }

                                    } catch (ActivityNotFoundException ex) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            try {
                                                Uri uri = Uri
                                                        .parse(Constants.STR_FEMALE_GOOGLE_PLAY_DOWNLOAD_APPDETAIL_URI);

                                                Intent intent = new Intent(
                                                        Intent.ACTION_VIEW, uri);

                                                if (activity != null) {
                                                    activity.startActivity(intent);
                                                }
                                            } catch (ActivityNotFoundException anf) {
                                                anf.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                /**
                                                 * Since Samsung app not
                                                 * installed , try launching
                                                 * Milk using Google play store
                                                 * so that it downloads Samsung
                                                 * Central
                                                 **/

                                                Uri uri = Uri
                                                        .parse(Constants.STR_GOOGLE_PLAY_DOWNLOAD_APPDETAIL_URI
                                                                + ConfigUtils.VE_PKGNAME);

                                                Intent intent = new Intent(
                                                        Intent.ACTION_VIEW, uri);

                                                if (activity != null) {
                                                    activity.startActivity(intent);
                                                }
                                            } catch (ActivityNotFoundException anf) {
                                                anf.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            })
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                // Empty listener: the button just closes the dialog.
                                public void onClick(DialogInterface dialog,
                                        int id) {

                                }
                            });
            // Create the AlertDialog object and return it
            return builder.create();
        }
    }

    /**
     * Cancels the export notification and dismisses the dialog of the activity.
     * 
     * @param activity
     */
    public static void clearExportNotification(Activity activity) {

        // The id has to be the one ExportService posts its progress notification under; cancelling
        // an id that is not showing has no effect.
        NotificationManager notificationManager = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(ExportService.EXPORT_NOTFICATION_ID);

        AndroidUtils.dismissDialog(activity);
    }

    /**
     * Cancels the export and export completion notifications and dismisses the
     * dialog of the activity.
     * 
     * @param activity
     */
    public static void clearAllExportNotification(Activity activity) {

        NotificationManager notificationManager = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(ExportService.EXPORT_NOTFICATION_ID);

        notificationManager.cancel(ExportService.EXPORT_COMPLETEION_ID);

        AndroidUtils.dismissDialog(activity);
    }

    /*
     * Private mode related code
     */

    public static boolean isPrivateModeContent(String filePath, Context context) {
        // A plain prefix test against the private storage root. The linkage errors are caught so
        // that, on devices without the private mode class or method, the answer is false instead
        // of a crash.
        boolean isPrivateModeContent = false;
        if (filePath != null) {
            try {
                String privateFolderRoot = PrivateModeManager
                        .getPrivateStorageDir(context);
                if (filePath != null && filePath.startsWith(privateFolderRoot)) {
                    isPrivateModeContent = true;
                }
            } catch (NoClassDefFoundError noClassDefError) {
                noClassDefError.printStackTrace();
            } catch (NoSuchMethodError noMethodError) {
                noMethodError.printStackTrace();
            }
        }
        return isPrivateModeContent;
    }

    /**
     * Checks whether any project in the list already has the given name
     * 
     * @param projectList
     * @param newProjectName
     * @return true if the name is already used
     */
    public static boolean isProjectNameDuplicate(
            List<TranscodeElement> projectList, String newProjectName) {

        // Exact, case-sensitive match. Projects with a null name are skipped, and a null or empty
        // list gives false.
        boolean isDuplicate = false;

        if (projectList != null && !projectList.isEmpty()) {
            TranscodeElement tElement;
            int size = projectList.size();
            for (int i = 0; i < size; i++) {
                tElement = projectList.get(i);
                String projectName = tElement.getProjectName();
                if (projectName != null && projectName.equals(newProjectName)) {
                    isDuplicate = true;
                    break;
                }
            }
        }
        return isDuplicate;
    }

    /**
     * This function checks if there is any project with same Unique id, if yes
     * then returns the same
     * 
     * @param projectList
     * @param uniqueID
     * @return the project with the given id, or null
     */
    public static TranscodeElement getDuplicateProjectWithID(
            List<TranscodeElement> projectList, String uniqueID) {
        // Returns the first project whose unique id equals uniqueID, or null. Every project in the
        // list needs a non-null id, because equals is called on it.
        TranscodeElement duplicateProjectElement = null;
        if (projectList != null && !projectList.isEmpty()) {
            TranscodeElement tElement;
            int size = projectList.size();
            for (int i = 0; i < size; i++) {
                tElement = projectList.get(i);
                if (tElement.getUniqueProjectID().equals(uniqueID)) {
                    duplicateProjectElement = tElement;
                    break;
                }
            }
        }
        return duplicateProjectElement;
    }

    public static void copyFileFromAssetsToFilesDir(AssetManager assetManager,
            String assetSourceFilePath, String destinationFilePath) {
        // Copies only when the destination does not exist yet, so an existing file is kept as it
        // is. After the copy loop the file gets owner-only execute, write and read permission.
        File file = new File(destinationFilePath);
        if (!file.exists()) {
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = assetManager.open(assetSourceFilePath);
                out = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int len = in.read(buf);
                while (len != -1) {
                    out.write(buf, 0, len);
                    len = in.read(buf);
                }
                file.setExecutable(true, true);
                file.setWritable(true, true);
                file.setReadable(true, true);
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
     * Deletes the raw files that are not used by any project in the list
     * 
     * @param projectList
     */
    public static void cleanupRAWFiles(List<TranscodeElement> projectList) {
        // Deletes every file in the raw directory that no project uses, except thumbnails and the
        // add-media cache file. A file is kept when its absolute path exactly equals a non-asset
        // caption path, a non-asset drawing path, or a drawing path with ".ves" appended. For
        // example, a drawing at /r/a.png keeps /r/a.png and /r/a.png.ves. A null or empty list
        // removes all listed files, and stored paths must match the absolute form the listing
        // returns.
        String rawFileDirPath = ClipartParams.getRawDirPath();
        File rawFileDir = new File(rawFileDirPath);
        // listFiles returns null when the directory is missing or unreadable; both branches below
        // check for that before deleting.
        File[] rawFilesList = rawFileDir.listFiles(new FileFilter() {

            @Override
            public boolean accept(File pathname) {
                if (pathname != null) {
                    String absolutePath = pathname.getAbsolutePath();
                    if (absolutePath != null
                            && !pathname.getAbsolutePath().endsWith(".thumb")
                            && !pathname
                                    .getAbsolutePath()
                                    .endsWith(
                                            "VEAddMediaThumbnailCache.ser")) {
                        return true;
                    }
                }
                return false;
            }

        });
        if (projectList != null && !projectList.isEmpty()) {
            List<ClipartParams> clipartAllElements, drawEleList;
            TranscodeElement transcodeElement;

            int projectCount = projectList.size();
            String rawFile = null;
            // Paths still used by any project; asset captions and drawings are left out because
            // they do not live in the raw directory.
            ArrayList<String> fileUsedInProjectList = new ArrayList<String>();
            for (int j = 0; j < projectCount; j++) {
                transcodeElement = projectList.get(j);
                clipartAllElements = transcodeElement.getTextEleList();
                if (clipartAllElements != null && !clipartAllElements.isEmpty()) {
                    ClipartParams caption;

                    int captionCount = clipartAllElements.size();

                    for (int i = 0; i < captionCount; i++) {
                        caption = clipartAllElements.get(i);

                        if (!caption.isAssetResource()) {
                            rawFile = caption.getFilePath();
                            addUniqueStringToList(fileUsedInProjectList,
                                    rawFile);
                        }
                    }
                }

                drawEleList = transcodeElement.getDrawEleList();

                if (drawEleList != null && !drawEleList.isEmpty()) {
                    ClipartParams drawing;

                    int drawingCount = drawEleList.size();

                    for (int x = 0; x < drawingCount; x++) {
                        drawing = drawEleList.get(x);

                        if (!drawing.isAssetResource()) {
                            rawFile = drawing.getFilePath();
                            addUniqueStringToList(fileUsedInProjectList,
                                    rawFile);
                            // add vector file also into it
                            String vectorPath = new StringBuilder(String.valueOf(rawFile))
                                    .append(".ves")
                                    .toString();
                            addUniqueStringToList(fileUsedInProjectList,
                                    vectorPath);
                        }
                    }
                }
            }

            if (rawFilesList != null && rawFilesList.length > 0) {
                String rawFilePath;
                for (int p = 0; p < rawFilesList.length; p++) {
                    rawFilePath = rawFilesList[p].getAbsolutePath();
                    // The exists check skips files that disappeared between listing and deletion.
                    if (!fileUsedInProjectList.contains(rawFilePath)
                            && rawFilesList[p].exists()) {
                        rawFilesList[p].delete();
                    }

                }
            }
        } else { // Just remove all and remove all the files from directory
            if (rawFilesList != null && rawFilesList.length > 0) {
                for (int p = 0; p < rawFilesList.length; p++) {
                    if (rawFilesList[p].exists()) {
                        rawFilesList[p].delete();
                    }
                }
            }
        }
    }

    /**
     * A linear contains check keeps the list free of duplicates; a null list is ignored.
     */
    public static void addUniqueStringToList(ArrayList<String> fileUsedInList,
            String newPath) {
        if (fileUsedInList != null && !fileUsedInList.contains(newPath)) {
            fileUsedInList.add(newPath);
        }
    }

    /**
     * Relies on NameNotFoundException: a failed lookup means the package is not installed.
     */
    public static boolean isPackageInstalled(Activity activity,
            String packageName) {

        PackageManager pm = activity.getPackageManager();
        if (pm != null) {

            try {
                pm.getApplicationInfo(packageName,
                        PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when the package is installed and enabled; an unknown package or a missing package
     * manager gives false.
     */
    public static boolean isPackageEnabled(Activity activity, String packageName) {
        PackageManager pm = activity.getPackageManager();
        if (pm != null) {
            try {
                ApplicationInfo ai = pm.getApplicationInfo(packageName,
                        PackageManager.GET_META_DATA);
                return ai.enabled;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Maps the export resolution index 0–7 to a width-by-height string; any other index falls back
     * to "1920x1080".
     */
    public static String exportResolutionString(int mappedResolution) {

        String resolution = null;
        switch (mappedResolution) {
        case 0:
            resolution = "176x144"; // sqcif
            break;

        case 1:
            resolution = "320x240"; // qvga
            break;

        case 2:
            resolution = "640x480"; // VGA
            break;

        case 3:
            resolution = "720x480";
            break;

        case 4:
            resolution = "1280x720"; // hd
            break;

        case 5:
            resolution = "1920x1080"; // 1080p
            break;

        case 6: // 4K UHD support.
            resolution = "3840*2160"; // 2160p
            break;

        case 7:
            resolution = "640x360";
            break;

        default:
            resolution = "1920x1080";
            break;
        }
        return resolution;
    }

    /**
     * Compute the rotation angle of component
     * 
     * @param newDirection
     *            The constant of direction that rotate left/right
     * @param currentAngle
     *            The current angle of component
     * @return The rotation angle of component
     */
    public static int computeRotationAngle(final int newDirection,
            final int currentAngle) {
        // Steps the angle by 90° in the chosen direction: left from 0 gives 270, and right from
        // 270 gives 0. An angle other than 0, 90, 180 or 270, or an unknown direction, yields
        // ZERO.
        int rotationAngle = Constants.ROTATION_DEGREES.ZERO;
        if (newDirection == Constants.ROTATE_LEFT) {
            switch (currentAngle) {
            case 0:
                rotationAngle = Constants.ROTATION_DEGREES.TWO_SEVENTY;
                break;
            case 90:
                rotationAngle = Constants.ROTATION_DEGREES.ZERO;
                break;
            case 180:
                rotationAngle = Constants.ROTATION_DEGREES.NINETY;
                break;
            case 270:
                rotationAngle = Constants.ROTATION_DEGREES.ONE_EIGHTY;
                break;
            }
        } else if (newDirection == Constants.ROTATE_RIGHT) {
            switch (currentAngle) {
            case 0:
                rotationAngle = Constants.ROTATION_DEGREES.NINETY;
                break;
            case 90:
                rotationAngle = Constants.ROTATION_DEGREES.ONE_EIGHTY;
                break;
            case 180:
                rotationAngle = Constants.ROTATION_DEGREES.TWO_SEVENTY;
                break;
            case 270:
                rotationAngle = Constants.ROTATION_DEGREES.ZERO;
                break;
            }
        }
        return rotationAngle;
    }

    public static void applyKenburnsToElement(Element ele, float startScaleFactor,
            float endScaleFactor, float startTranslationX,
            float endTranslationX, float startTranslationY,
            float endTranslationY) {

        // Builds the start and end pan-and-zoom states over the preview frame. Each matrix scales
        // first, then translates in preview pixels, and mapRect applies it to the full preview
        // rect. Example with scale 1.2 and translation (−100, 0): the start rect spans from about
        // −100 to 1.2 × width − 100 across.
        int windowWidth = ConfigUtils.PREVIEW_WIDTH;
        int windowHeight = ConfigUtils.PREVIEW_HEIGHT;

        Matrix m = new Matrix();
        // Both matrices start from this same 1.000001 diagonal, so their scale is that value times
        // the requested factor.
        m.setValues(new float[] { 1.000001f, 0, 0, 0, 1.000001f, 0, 0, 0, 1 });

        Matrix matrixSrc = new Matrix(m);
        Matrix matrixDest = new Matrix(m);
        RectF vSrcRect = new RectF(0, 0, windowWidth, windowHeight);
        RectF vDestRect = new RectF(0, 0, windowWidth, windowHeight);
        RectF vRefRect = new RectF(0, 0, windowWidth, windowHeight);

        // initial transformations
        matrixSrc.postScale(startScaleFactor, startScaleFactor);
        matrixSrc.postTranslate(startTranslationX, startTranslationY);
        matrixSrc.mapRect(vSrcRect, vRefRect);

        matrixDest.postScale(endScaleFactor, endScaleFactor);
        matrixDest.postTranslate(endTranslationX, endTranslationY);
        matrixDest.mapRect(vDestRect, vRefRect);

        // Set the start/end rects and matrices on the element
        ele.setStartRect(vSrcRect);
        // The boolean picks which matrix slot is set: true for the start state and false for the
        // end state. The reference rect is left unscaled as the frame both are measured against.
        ele.setMatrix(matrixSrc, true);
        ele.setEndRect(vDestRect);
        ele.setMatrix(matrixDest, false);
        ele.setRefRect(vRefRect);
    }

    /**
     * Joins the non-empty caption texts of the project's first element with single spaces, in list
     * order. A null project or no captions gives "".
     */
    public static String getThemeTitle(TranscodeElement trans) {
        String themeTitle = "";

        if (trans != null) {

            Element firstelemElement = trans.getElement(0);

            List<ClipartParams> captions = trans
                    .getTextClipartParamsListForElement(firstelemElement);
            if (captions != null && !captions.isEmpty()) {
                int size = captions.size();

                StringBuffer buffer = new StringBuffer();
                ClipartParams caption;
                for (int i = 0; i < size; i++) {
                    caption = captions.get(i);
                    if (caption.data != null && caption.data.length() > 0) {

                        if (buffer.length() > 0) {
                            buffer.append(" ");
                        }
                        buffer.append(caption.data);
                    }

                }
                themeTitle = buffer.toString();
            }
        }

        return themeTitle;
    }

    public static boolean containsPrivateModeContents(TranscodeElement tElement,
            Context context) {
        // Returns true as soon as any main, additional audio or recorded element's file path
        // starts with the private storage root. Otherwise, and when the private mode classes are
        // missing, it returns false.
        boolean privateContent = false;

        if (tElement != null) {
            try {
                String privateFolderRoot = PrivateModeManager
                        .getPrivateStorageDir(context);
                List<Element> elementList = tElement.getElementList();
                if (elementList != null
                        && containsPrivateModeContents(elementList,
                                privateFolderRoot)) {
                    return true;
                }
                List<Element> audioEleList = tElement
                        .getAdditionlAudioEleList();
                if (audioEleList != null
                        && containsPrivateModeContents(audioEleList,
                                privateFolderRoot)) {
                    return true;
                }
                List<Element> recordEleList = tElement
                        .getAdditionlRecordEleList();
                if (recordEleList != null
                        && containsPrivateModeContents(recordEleList,
                                privateFolderRoot)) {
                    return true;
                }

            } catch (NoClassDefFoundError noClassDefError) {
                noClassDefError.printStackTrace();
            } catch (NoSuchMethodError noMethodError) {
                noMethodError.printStackTrace();
            }
        }
        return privateContent;
    }

    /**
     * Prefix match per element; elements with a null path are skipped.
     */
    private static boolean containsPrivateModeContents(
            List<Element> elementList, String rootFolder) {
        int count = elementList.size();

        for (int i = 0; i < count; i++) {
            Element element = elementList.get(i);
            String filePath = element.getFilePath();
            if (filePath != null && filePath.startsWith(rootFolder)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Missing private mode classes or method give false instead of a crash.
     */
    public static boolean isPrivateModeON(Context context) {
        boolean isPrivateModeOn = false;
        try {
            isPrivateModeOn = PrivateModeManager.isPrivateMode();
        } catch (NoClassDefFoundError noClassDefError) {
            noClassDefError.printStackTrace();
        } catch (NoSuchMethodError noMethodError) {
            noMethodError.printStackTrace();
        }
        return isPrivateModeOn;
    }

    /**
     * Returns the private storage root with a trailing separator, so callers can use it directly
     * as a directory prefix. It returns "" when the private mode classes are missing.
     */
    public static String getPrivateStoragePath(Context context) {
        String privateFolderRoot = "";
        try {
            privateFolderRoot = new StringBuilder(String.valueOf(
                    PrivateModeManager.getPrivateStorageDir(context)))
                    .append(File.separator).toString();
        } catch (NoClassDefFoundError noClassDefError) {
            noClassDefError.printStackTrace();
        } catch (NoSuchMethodError noMethodError) {
            noMethodError.printStackTrace();
        }
        return privateFolderRoot;
    }


    // Removes additional audio, record and sound elements whose files no longer exist
    public static void removeNonExistentElements(TranscodeElement transcodeElement,
            Context context) {

        // Cleans the three additional lists with isMediaList false, so missing entries are only
        // removed and never replaced by theme placeholders.
        if (transcodeElement != null) {
            AssetManager assMgr = transcodeElement.getAssetManager();
            removeNonExistentElements(transcodeElement, context,
                    transcodeElement.getAdditionlAudioEleList(), assMgr, false);
            removeNonExistentElements(transcodeElement, context,
                    transcodeElement.getAdditionlRecordEleList(), assMgr, false);
            removeNonExistentElements(transcodeElement, context,
                    transcodeElement.getAdditionlSoundEleList(), assMgr, false);
        }
    }
    
    /**
     * Walks the list from the end, so removing or inserting at position i does not shift the
     * positions still to visit. Each element whose file is missing is removed through the project.
     * For a media list of a themed project (theme name not 0), the theme's default element for
     * that position is inserted at the same index. Returns whether anything was removed.
     */
    public static boolean removeNonExistentElements(
            TranscodeElement transcodeElement, Context context,
            List<Element> elementList, AssetManager assMgr,boolean isMediaList) {
        boolean mediaDeleted = false;
        if (elementList != null) {
            for(int i = (elementList.size() - 1);i >= 0; i--) {
                Element element = elementList.get(i);
                if(!isElementFileExists(element,assMgr)) {
                    transcodeElement.removeElement(element);
                    mediaDeleted = true;
                    //if it is media list and project uses some theme, that placeholder is replaced with default theme element
                    if(transcodeElement.getThemeName() != 0 && isMediaList) {
                    // The placeholder is asked for by the removed element's index, so it takes the
                    // slot the missing media held.
                    Element themeEle = ThemeDataManager.getInstance().
                            getDefaultThemeElement(assMgr, context,
                                    transcodeElement.getThemeName(), i);
                    if(themeEle != null) {
                        transcodeElement.insertElement(themeEle,i);
                    }
                }
            }
        }

        }
        return mediaDeleted;
    }
    
    /**
     * Asset elements count as present when no asset manager is given, and otherwise only when
     * openFd succeeds. Other elements need an existing regular file, so a directory at the path
     * fails.
     */
    private static boolean isElementFileExists(Element element,
            AssetManager assMgr) {
        boolean fileExists = true;
        if (element.isAssetResource()) {
            // asset elements are only checked when an asset manager is available
            if (assMgr != null) {
                try {
                    AssetFileDescriptor afd = assMgr.openFd(element
                            .getFilePath());
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    fileExists = false;
                }
            }
        } else {
            File elefile = new File(element.getFilePath());
            if (!elefile.exists() || !elefile.isFile()) {
                fileExists = false;
            }
        }
        return fileExists;
    }
    
    //------------->Emoji string support<----------- 
    
    /**
     * This function checks if text has any emoticon string
     * @param title
     * @return true if an emoji is found
     */
    public static boolean hasEmojiString(CharSequence title) {
        // A null pattern, or any exception while building or matching it, gives false.
        boolean result = false;
        try {
            Pattern ptn = getPattern();
            if(ptn != null) {
                Matcher match = ptn.matcher(title);
                result = match.find();
            }
        } catch (Exception e) {
            //some expection in EMOJI List or Pattern, don't take any action
        }
        return result;
    }

    /**
     * Builds one alternation of every EmojiList entry, each converted to a UTF-16 string and
     * quoted so it matches literally. The flag and the result are locals, so the pattern is
     * rebuilt on every call. With an empty list the builder holds only "(", which becomes ")", and
     * compile throws; hasEmojiString catches that.
     */
    public static Pattern getPattern() {
        boolean EMOJI_PATTERN_BUILT = false;
        Pattern EMOJI_PATTERN = null;
        if (!EMOJI_PATTERN_BUILT) {

            String tempString;
            StringBuilder patternBuilder = new StringBuilder(EmojiList
                    .getUnicodeList().size() * 2);
            patternBuilder.append('(');
            Iterator<String> itr = EmojiList.getUnicodeList().iterator();
            while (itr.hasNext()) {
                String str = itr.next();
                tempString = unicodeToUTF16(str);

                // Emojis are separated by |
                patternBuilder.append(Pattern.quote(tempString));
                patternBuilder.append('|');
            }
            // Replace last | with ) to signify end of emoji and construct the
            // pattern
            patternBuilder.replace(patternBuilder.length() - 1,
                    patternBuilder.length(), ")");
            // Any single listed emoji anywhere in the text is enough for find to succeed.
            EMOJI_PATTERN = Pattern.compile(patternBuilder.toString());
        } // End of if !pattern created
        return EMOJI_PATTERN;
    }

    /**
     * Converts a hex code point string such as "0x1F600" into a Java string, using the standard
     * UTF-16 surrogate split when the value has more than four hex digits. For 0x1F600: the low
     * unit is 0xDC00 | 0x200 = 0xDE00, bits 10–15 give 0x3D, plane 1 − 1 = 0, so the high unit is
     * 0xD83D. Values with four hex digits or fewer become a single char.
     */
    public static String unicodeToUTF16(String unicode) {
        String highSurrogateString = null;
        int highSurrogate = 0;
        int lowSurrogate = 0;
        String lowSurrogateString = null;
        int intUnicode = Integer.decode(unicode);
        String convertedUTF16Str = null;
        // The length test counts characters after the first two, so the input is expected to carry
        // a two-character prefix such as 0x.
        if ((unicode.length() - 2) > 4) { // length-2 to remove 0x prefix
            int plane = (intUnicode & 0x1F0000) >> 16;

            lowSurrogate = 0xdc00 | ((intUnicode & 0x3ff));
            lowSurrogateString = "0x" + Integer.toHexString(lowSurrogate);

            // Bits 10 to 15 go into the low six bits of the high surrogate, and the plane minus
            // one goes into the four bits above them.
            int w = (intUnicode & 0xfc00) >> 10;
            // now get plane bits from unicode and subtract 1 from plane
            // number.
            plane--;
            highSurrogate = 0xd800 | ((plane << 6) | w);
            highSurrogateString = "0x" + Integer.toHexString(highSurrogate);
            int highCharInt = Integer.decode(highSurrogateString);
            int lowCharInt = Integer.decode(lowSurrogateString);
            // Convert the integer representation to char and append to
            // string
            convertedUTF16Str = "" + (char) highCharInt + (char) lowCharInt;
        } else {
            convertedUTF16Str = "" + (char) intUnicode;
        }
        return convertedUTF16Str;
    }
}
