package com.sec.android.app.ve.common;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.media.FaceDetector;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.samsung.app.video.editor.external.Element;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.util.CommonUtils;

import java.io.File;
import java.io.IOException;

/**
 * Media helpers: support check, MediaStore look-ups, image/video thumbnails,
 * orientation and the default Ken Burns rects of a thumbnail.
 * Media types are those of Element: 1 = video, 2 = image.
 */
public class MediaUtils {

    /** Result of {@link MediaUtils#checkIfMediaSupported(String, boolean)}. */
    public static class FILE_CHECK_STATUS {
        public static final int VALID_FILE = 0;
        public static final int FILE_NOT_FOUND = 1;
        public static final int UNSUPPORTED_FILE = 2;
        public static final int FILE_SIZE_EXCEEDED = 3;
    }

    private static final int MEDIA_TYPE_VIDEO = 1;
    private static final int MEDIA_TYPE_IMAGE = 2;

    /** Bound of a MediaStore MINI_KIND thumbnail; MICRO_KIND is 96x96. */
    private static final int MINI_KIND_WIDTH = 512;
    private static final int MINI_KIND_HEIGHT = 384;
    private static final int MICRO_KIND_SIZE = 96;

    private static final long PIXELS_13MP = 13L * 1024 * 1024;

    /** Ken Burns zoom of a default effect: from the full frame to 105 %. */
    private static final float KENBURN_END_SCALE = 1.05f;

    /**
     * Checks whether the file can be edited: a readable image that
     * BitmapFactory can read and that is neither above
     * MAX_SUPPORTED_IMAGE_FILE_SIZE nor above 13 MP, or a readable video whose
     * metadata report a video track with a duration, within
     * MAX_SUPPORTED_VIDEO_FILE_SIZE.
     *
     * @return one of {@link FILE_CHECK_STATUS}
     */
    public static int checkIfMediaSupported(String filePath, boolean isImage) {
        File file = new File(filePath);
        if (!file.isFile() || !file.canRead()) {
            return FILE_CHECK_STATUS.FILE_NOT_FOUND;
        }

        if (isImage) {
            if (file.length() > ConfigUtils.MAX_SUPPORTED_IMAGE_FILE_SIZE) {
                return FILE_CHECK_STATUS.FILE_SIZE_EXCEEDED;
            }
            BitmapFactory.Options opts = decodeBounds(filePath);
            return (opts.outWidth > 0 && opts.outHeight > 0 && !isImageLarger13MP(filePath))
                    ? FILE_CHECK_STATUS.VALID_FILE : FILE_CHECK_STATUS.UNSUPPORTED_FILE;
        }

        if (file.length() > ConfigUtils.MAX_SUPPORTED_VIDEO_FILE_SIZE) {
            return FILE_CHECK_STATUS.FILE_SIZE_EXCEEDED;
        }
        int status = FILE_CHECK_STATUS.UNSUPPORTED_FILE;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            boolean hasVideo = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO))
                    || parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)) > 0;
            if (hasVideo && parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) > 0) {
                status = FILE_CHECK_STATUS.VALID_FILE;
            }
        } catch (RuntimeException e) {
            LogUtils.log("not a supported video: " + filePath + " " + e);
        } finally {
            releaseRetriever(retriever);
        }
        return status;
    }

    /**
     * @return a cursor with the column MediaStore.Video.Media.DATA of the
     *         video, or null; the caller closes it
     */
    public static Cursor getVideoFileInfoByUri(Uri uri) {
        return VEApp.getInitialApplication().getContentResolver().query(uri,
                new String[] { MediaStore.Video.Media.DATA }, null, null, null);
    }

    /**
     * @return the file path of the MediaStore image, or null
     */
    public static String getImageFilePathByUri(Uri uri) {
        String path = null;
        Cursor cursor = VEApp.getInitialApplication().getContentResolver().query(uri,
                new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Decodes the image at the smallest power-of-two sampling that still
     * covers the thumbnail size of the MediaStore kind (MINI_KIND 512x384,
     * MICRO_KIND 96x96), upright according to its Exif orientation. The file
     * is decoded whether or not it passed the support check (isSupported):
     * unsupported files get a thumbnail too.
     *
     * @return the bitmap, or null if the file cannot be decoded
     */
    public static Bitmap getImageBitmap(String filePath, int kind, boolean isSupported) {
        int reqW = kind == MediaStore.Images.Thumbnails.MICRO_KIND ? MICRO_KIND_SIZE : MINI_KIND_WIDTH;
        int reqH = kind == MediaStore.Images.Thumbnails.MICRO_KIND ? MICRO_KIND_SIZE : MINI_KIND_HEIGHT;
        Bitmap bmp = decodeSampled(filePath, reqW, reqH);
        return getRotatedBitmap(bmp, getRotateDegree(filePath, MEDIA_TYPE_IMAGE));
    }

    /**
     * @return the largest power-of-two sample size at which the decoded image
     *         keeps at least ConfigUtils.MIN_RESOLUTION_FOR_THUMBNAILS pixels
     */
    public static int getImageSampleSize(String filePath) {
        BitmapFactory.Options opts = decodeBounds(filePath);
        long w = opts.outWidth;
        long h = opts.outHeight;
        int sampleSize = 1;
        while ((w / (sampleSize * 2)) * (h / (sampleSize * 2)) >= ConfigUtils.MIN_RESOLUTION_FOR_THUMBNAILS) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * @param mediaType 2 = image (Exif orientation), 1 = video (rotation
     *                  metadata)
     * @return the clockwise rotation in degrees that makes the media upright
     */
    public static int getRotateDegree(String filePath, int mediaType) {
        int degree = 0;
        if (mediaType == MEDIA_TYPE_VIDEO) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(filePath);
                degree = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            } catch (RuntimeException e) {
                LogUtils.log("no rotation for " + filePath + " " + e);
            } finally {
                releaseRetriever(retriever);
            }
        } else {
            try {
                switch (new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        break;
                }
            } catch (IOException e) {
                LogUtils.log("no Exif orientation for " + filePath + " " + e);
            }
        }
        return degree;
    }

    /**
     * @return the bitmap turned clockwise by degree (the source is recycled),
     *         or the source itself when there is nothing to turn
     */
    public static Bitmap getRotatedBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.setRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Fills the default Ken Burns effect of an image into data: a 5 % zoom-in,
     * centred on the biggest face found in data's bitmap, or on the middle of
     * the picture. The rects are in the preview space
     * (ConfigUtils.PREVIEW_WIDTH x PREVIEW_HEIGHT) that KenburnsDefault and
     * CommonUtils.applyKenburnsToElement use. Files that did not pass the
     * support check (isSupported false) and data without a bitmap are left
     * without rects.
     */
    public static KenburnsDefault.KenburnData getDefaultKenburnRects(KenburnsDefault.KenburnData data,
            String filePath, boolean isSupported) {
        Bitmap bmp = data.getBitmap();
        if (!isSupported || bmp == null || bmp.isRecycled()) {
            return data;
        }

        PointF focus = new PointF(bmp.getWidth() / 2f, bmp.getHeight() / 2f);
        Bitmap faceBmp = bmp.copy(Bitmap.Config.RGB_565, true);
        if (faceBmp != null) {
            FaceDetector.Face[] faces = new FaceDetector.Face[10];
            int nFaces = new FaceDetector(faceBmp.getWidth(), faceBmp.getHeight(), faces.length)
                    .findFaces(faceBmp, faces);
            float eyesDist = 0;
            for (int i = 0; i < nFaces; i++) {
                if (faces[i].eyesDistance() >= eyesDist) {
                    eyesDist = faces[i].eyesDistance();
                    faces[i].getMidPoint(focus);
                }
            }
            faceBmp.recycle();
        }

        // zoom around the focus point: it stays where it is on the screen
        float focusX = focus.x * ConfigUtils.PREVIEW_WIDTH / bmp.getWidth();
        float focusY = focus.y * ConfigUtils.PREVIEW_HEIGHT / bmp.getHeight();
        Element kenburns = new Element();
        CommonUtils.applyKenburnsToElement(kenburns, 1.0f, KENBURN_END_SCALE, 0,
                (1 - KENBURN_END_SCALE) * focusX, 0, (1 - KENBURN_END_SCALE) * focusY);

        data.setRefRect(kenburns.getRefRect());
        data.setStartRect(kenburns.getStartRect());
        data.setEndRect(kenburns.getEndRect());
        data.setStartMatrix(kenburns.getMatrix(true));
        data.setEndMatrix(kenburns.getMatrix(false));
        return data;
    }

    /**
     * The first frame of the video. With width and height above 0 it is
     * centre-cropped to that size; otherwise it gets the size of the
     * MediaStore kind (MINI_KIND within 512x384, MICRO_KIND 96x96).
     *
     * @return the thumbnail, or null if no frame can be read
     */
    public static Bitmap getVideoThumbnail(String filePath, int kind, float width, float height) {
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            frame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            LogUtils.log("no frame for " + filePath + " " + e);
        } finally {
            releaseRetriever(retriever);
        }
        if (frame == null) {
            return null;
        }

        if (width > 0 && height > 0) {
            return ThumbnailUtils.extractThumbnail(frame, (int) width, (int) height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        if (kind == MediaStore.Video.Thumbnails.MICRO_KIND) {
            return ThumbnailUtils.extractThumbnail(frame, MICRO_KIND_SIZE, MICRO_KIND_SIZE,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        float scale = Math.min((float) MINI_KIND_WIDTH / frame.getWidth(), (float) MINI_KIND_HEIGHT / frame.getHeight());
        if (scale >= 1) {
            return frame;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.max(1, (int) (frame.getWidth() * scale)),
                Math.max(1, (int) (frame.getHeight() * scale)), true);
        if (scaled != frame) {
            frame.recycle();
        }
        return scaled;
    }

    /**
     * A thumbnail of exactly width x height, centre-cropped from the image
     * (upright) or from the first frame of the video.
     *
     * @param elementType 2 = image, 1 = video
     * @return the thumbnail, or null if the file cannot be decoded
     */
    public static Bitmap getThumbnail(String filePath, int width, int height, int elementType) {
        if (elementType == MEDIA_TYPE_VIDEO) {
            return getVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND, width, height);
        }
        Bitmap bmp = getRotatedBitmap(decodeSampled(filePath, width, height),
                getRotateDegree(filePath, MEDIA_TYPE_IMAGE));
        if (bmp == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bmp, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * The whole image scaled to fit inside a width x height bitmap of the
     * given config, centred on bgColor.
     *
     * @param applyRotation whether to turn the image upright by its Exif
     *                      orientation first
     * @return the bitmap, or null if the file cannot be decoded
     */
    public static Bitmap getFitCenterBitmap(String filePath, int width, int height, int bgColor,
            Bitmap.Config config, boolean applyRotation) {
        Bitmap src = decodeSampled(filePath, width, height);
        if (src == null) {
            return null;
        }
        if (applyRotation) {
            src = getRotatedBitmap(src, getRotateDegree(filePath, MEDIA_TYPE_IMAGE));
        }

        Bitmap result = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(bgColor);

        float scale = Math.min((float) width / src.getWidth(), (float) height / src.getHeight());
        float dstW = src.getWidth() * scale;
        float dstH = src.getHeight() * scale;
        RectF dst = new RectF((width - dstW) / 2, (height - dstH) / 2, (width + dstW) / 2, (height + dstH) / 2);
        canvas.drawBitmap(src, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        src.recycle();
        return result;
    }

    public static void releaseRetriever(MediaMetadataRetriever retriever) {
        CommonUtils.releaseRetriever(retriever);
    }

    /**
     * @return true if the image has more than 13 MP (13 x 1024 x 1024 pixels)
     */
    public static boolean isImageLarger13MP(String filePath) {
        BitmapFactory.Options opts = decodeBounds(filePath);
        return (long) opts.outWidth * opts.outHeight > PIXELS_13MP;
    }

    private static BitmapFactory.Options decodeBounds(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        return opts;
    }

    /**
     * Decodes the image at the largest power-of-two sampling that still keeps
     * it at least reqWidth x reqHeight (the Exif orientation is not applied).
     */
    private static Bitmap decodeSampled(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options opts = decodeBounds(filePath);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (opts.outWidth / (sampleSize * 2) >= reqWidth && opts.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filePath, opts);
    }

    private static int parseInt(String value) {
        try {
            return value != null ? Integer.parseInt(value.trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
