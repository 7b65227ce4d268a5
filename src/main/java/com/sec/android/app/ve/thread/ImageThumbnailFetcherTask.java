/*
 * Background task that loads a thumbnail for one image or video and hands it to a callback on the
 * UI thread. For images it also computes default Ken Burns start and end rectangles and matrices;
 * videos get a bitmap only. Work is skipped when the callback reports that the target view no
 * longer exists. Equality by file name lets the pool treat two requests for the same file as
 * duplicates.
 */
package com.sec.android.app.ve.thread;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sec.android.app.ve.common.KenburnsDefault;
import com.sec.android.app.ve.common.MediaUtils;

public class ImageThumbnailFetcherTask extends SimpleTask {

    private String mFilename;

    private AsyncTaskPool mTaskPool;

    private int mPos;

    private VideoImageThumbFetcher.VideoImageThumbnaiFetcherCallbak mCallback;

    private Object mOptionalTag;

    int mMediaType;
    /**
     * Passed through to MediaUtils for decoding and for the Ken Burns defaults.
     */
    private boolean mIsSupported;

    public ImageThumbnailFetcherTask(String filename, int pos, AsyncTaskPool taskPool,
            VideoImageThumbFetcher.VideoImageThumbnaiFetcherCallbak callback, int thumbnailWidth, int thumbnailHeight,
            Object optionalTag, int mediatype, boolean isSupported) {

        mFilename = filename;
        mPos = pos;
        mCallback = callback;
        mTaskPool = taskPool;
        mOptionalTag = optionalTag;
        mMediaType = mediatype;
        mIsSupported = isSupported;
    }

    @Override
    protected Object getParam() {

        // Inputs travel in fields, so no execute parameter is needed.
        return null;

    }

    @Override
    protected Object onBackgroundTask(Object param) {

        Bitmap bmp = null;

        // Returned even when no work is done, so the UI step always receives a non-null holder.
        KenburnsDefault.KenburnData mKenburnData = new KenburnsDefault.KenburnData();

        // Checked before decoding, so a request whose view is gone does no decoding work.
        if (mCallback != null
                && mCallback.isTargetViewExist(mPos, mFilename, mOptionalTag)) {

            // 2 is an image, 1 a video
            if (mMediaType == 2) {
                /**
                 * In case of image, create a bitmap of the lowest resolution.
                 */
                bmp = MediaUtils
                        .getImageBitmap(mFilename, 1,
                                mIsSupported);

                /**
                 * If the image resolution is less than 280x250 decode to this
                 * size
                 */
                if (bmp != null && (bmp.getWidth() * bmp.getHeight()) < 70000) {
                    // A small first result is decoded again from the file using the computed
                    // sample size.
                    BitmapFactory.Options mBitmapOptions = new BitmapFactory.Options();
                    mBitmapOptions.inSampleSize = MediaUtils
                            .getImageSampleSize(mFilename);
                    // The first bitmap is recycled before it is replaced, to free its pixels.
                    bmp.recycle();
                    bmp = BitmapFactory.decodeFile(mFilename, mBitmapOptions);

                    // Maintaining Orientation info as well
                    int rotation = MediaUtils.getRotateDegree(mFilename,
                            2);
                    // BitmapFactory ignores orientation metadata, so the bitmap is rotated here.
                    if (rotation != 0) {
                        bmp = MediaUtils.getRotatedBitmap(bmp, rotation);
                    }
                }
                mKenburnData.setBitmap(bmp);
                mKenburnData = MediaUtils.getDefaultKenburnRects(mKenburnData,
                        mFilename, mIsSupported);
            } else if (mMediaType == 1) {
                mKenburnData.setBitmap(MediaUtils.getVideoThumbnail(mFilename,
                        1, 0.0F, 0.0F));
            }
        }

        return mKenburnData;
    }

    @Override
    protected void onUIThreadFinally(Object result) {

        KenburnsDefault.KenburnData mKenburnData = (KenburnsDefault.KenburnData) result;
        if (mCallback != null) {
            // When all four Ken Burns values are present, the long callback is used. Otherwise, as
            // for videos or when the target view was gone, only the bitmap, possibly null, is
            // passed.
            if (mKenburnData.getStartRect() != null
                    && mKenburnData.getEndRect() != null
                    && mKenburnData.getStartMatrix() != null
                    && mKenburnData.getEndMatrix() != null) {
                mCallback.bitmapCreated(mPos, mKenburnData.getBitmap(),
                        mFilename, mOptionalTag, mKenburnData.getRefRect(),
                        mKenburnData.getStartRect(),
                        mKenburnData.getEndRect(),
                        mKenburnData.getStartMatrix(),
                        mKenburnData.getEndMatrix());
            } else {
                mCallback.bitmapCreated(mPos, mKenburnData.getBitmap(),
                        mFilename, mOptionalTag);
            }
        }
    }

    @Override
    protected AsyncTaskPool getPool() {
        return mTaskPool;

    }

    @Override
    public int hashCode() {
        // Always throws; AsyncTaskPool compares tasks only through equals on ArrayLists, so it
        // does not call this.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object o) {
        boolean res = true;
        if (this == o)
            return res;

        if (false == (o instanceof ImageThumbnailFetcherTask)) {
            res = false;
        } else { // duplicate case - if the same filepaths
            ImageThumbnailFetcherTask task = (ImageThumbnailFetcherTask) o;
            // Two tasks match when their file names compare equal, whatever their positions, tags
            // or callbacks.
            if (task.mFilename.compareTo(mFilename) != 0) {
                res = false;
            }
        }
        return res;
    }
}
