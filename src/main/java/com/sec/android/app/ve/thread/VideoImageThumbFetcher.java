package com.sec.android.app.ve.thread;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public class VideoImageThumbFetcher {

    /**
     * Receives the thumbnails made by {@link ImageThumbnailFetcherTask}.
     */
    public interface VideoImageThumbnaiFetcherCallbak {

        /**
         * Asked on the worker thread before the thumbnail is made.
         *
         * @return false to skip making the thumbnail
         */
        boolean isTargetViewExist(int pos, String filePath, Object tag);

        /** A thumbnail without Ken Burns data (a video, or an image without default rects). */
        void bitmapCreated(int pos, Bitmap bitmap, String filePath, Object tag);

        /** An image thumbnail with its default Ken Burns rects and matrices. */
        void bitmapCreated(int pos, Bitmap bitmap, String filePath, Object tag, RectF refRect,
                RectF startRect, RectF endRect, Matrix startMatrix, Matrix endMatrix);
    }
}
