/*
 * Builds a stacked folder thumbnail in the background. Up to three media thumbnails are loaded,
 * each is center-cropped to a fixed size, given rounded corners and a border, tilted by a
 * per-position angle, and drawn onto one canvas with the first path on top. The result goes back
 * on the UI thread to the adapter callback together with the folder position. The task runs in the
 * supplied AsyncTaskPool.
 */
package com.sec.android.app.ve.thumbcache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.sec.android.app.ve.R;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.MediaUtils;
import com.sec.android.app.ve.thread.AsyncTaskPool;
import com.sec.android.app.ve.thread.SimpleTask;

import java.util.ArrayList;

public class FolderThumbnailFetcherTask extends SimpleTask {
	private static final int STROKE_THICKNESS = 2;
    /**
     * Tilt in degrees for indexes 0, 1 and 2; index 0 stays upright, and a fourth path would index
     * past this array, throw, and yield a null result.
     */
    private static final float[] mRotAngles = {0, -4, 3};
    /**
     * Read once, when the class loads, from dimension resources; index 0 uses the THUMB sizes, the
     * tilted ones the ROT_THUMB sizes.
     */
    private static final int CANVAS_WIDTH = VEApp.getPixDimen(R.dimen.image_picker_folder_canvas_width);
    private static final int CANVAS_HEIGHT = VEApp.getPixDimen(R.dimen.image_picker_folder_canvas_height);
    private static final int THUMB_WIDTH = VEApp.getPixDimen(R.dimen.image_picker_folder_thumb_width);
    private static final int THUMB_HEIGHT = VEApp.getPixDimen(R.dimen.image_picker_folder_thumb_height);
    private static final int ROT_THUMB_WIDTH = VEApp.getPixDimen(R.dimen.image_picker_folder_rot_thumb_width);
    private static final int ROT_THUMB_HEIGHT = VEApp.getPixDimen(R.dimen.image_picker_folder_rot_thumb_height);
    private static final int RADIUS = VEApp.getPixDimen(R.dimen.addmedia_imagevideo_corner_radius);      
    
    private ArrayList<String> mThumbnailPaths;
    private int mPos;
    private AsyncTaskPool mTaskPool;
    private ThumbnailFetcher.Adapter mCallBack;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
            | Paint.DITHER_FLAG);
    
    private int mElementType;
    
    public FolderThumbnailFetcherTask(ArrayList<String> thumbPaths, int pos,
            AsyncTaskPool pool, DiskLruCache cache,ThumbnailFetcher.Adapter callBack,int elementType){
        mPos=pos;
        mThumbnailPaths = thumbPaths;
        mTaskPool=pool;
        mCallBack=callBack;
        mElementType=elementType;
        mPaint.setColor(VEApp.getColor(R.color.folderview_thumb_frameColor));
    }
    @Override
    protected Bitmap onBackgroundTask(Object nArg2) {
        Bitmap compThumb = null;
        Matrix mat = new Matrix();       
        try {
            if (mThumbnailPaths != null && !mThumbnailPaths.isEmpty()) {
                Bitmap finalBitmap = Bitmap.createBitmap(CANVAS_WIDTH, CANVAS_HEIGHT, Bitmap.Config.ARGB_8888);
                Canvas finalCanvas = new Canvas(finalBitmap);

                for (int i = mThumbnailPaths.size() - 1; i >= 0; i--) {
                    finalCanvas.save();
                    Bitmap imgBitmap = null;
                    mat.reset();
                    mat.postRotate(mRotAngles[i]);
                    Bitmap tempBitmap = MediaUtils.getThumbnail(mThumbnailPaths.get(i), THUMB_WIDTH,
                            THUMB_HEIGHT,mElementType);

                    if (tempBitmap != null) {
                        imgBitmap = createFolderViewBitmap(tempBitmap, i);
                        tempBitmap.recycle();
                    }

                    if (imgBitmap != null) {
                        mat.reset();
                        int left = 0;
                        int top = 0;
                        Rect srcRect = new Rect(0, 0, imgBitmap.getWidth(), imgBitmap
                                .getHeight());

                        // Index 0 and 2 sit a third of the free width in and vertically centered;
                        // index 1 sits an eighth in and against the bottom. Example: canvas width
                        // 300 and image width 180 give left 40 for index 0 and left 15 for index
                        // 1.
                        if (i == 0) {
                            left = (CANVAS_WIDTH - imgBitmap.getWidth()) / 3;
                            top = (CANVAS_HEIGHT - imgBitmap.getHeight()) / 2;
                        } else if (1 == i) {
                            left = (CANVAS_WIDTH - imgBitmap.getWidth()) / 8;                                                                                                            
                            top = CANVAS_HEIGHT - imgBitmap.getHeight();                           
                        } else {
                            left = (CANVAS_WIDTH - imgBitmap.getWidth()) / 3;
                            top = (CANVAS_HEIGHT - imgBitmap.getHeight()) / 2;
                        }

                        Rect dstRect = new Rect(left, top, left + imgBitmap
                                .getWidth(), top + imgBitmap.getHeight());
                        finalCanvas.drawBitmap(imgBitmap, srcRect, dstRect, mPaint);
                        finalCanvas.restore();
                    }
                }
                compThumb = finalBitmap;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
		return compThumb;
    }
    
    /**
     * Returns a new bitmap cropped, rounded, bordered and rotated for position nPos; the caller
     * still owns and recycles src.
     */
    Bitmap createFolderViewBitmap(Bitmap src, int nPos) {
        Bitmap bit = src;

        if (src == null) {
            bit = null;
        } else {
            int dstWidth = (nPos == 0) ? THUMB_WIDTH : ROT_THUMB_WIDTH;
            int dstHeight = (nPos == 0) ? THUMB_HEIGHT : ROT_THUMB_HEIGHT;
            float widRatio = (float) src.getWidth() / (float) dstWidth;
            float heiRatio = (float) src.getHeight() / (float) dstHeight;
            Bitmap temp = null;
            int x = 0;
            int y = 0;
            int newWidth = src.getWidth();
            int newHeight = src.getHeight();
            Matrix mat = new Matrix();
            mat.reset();
            
            // crop the centre of the source to the destination aspect ratio and scale it down
            if (widRatio < heiRatio) {            
                // Example: source 400x300, target 200x100, ratios 2 and 3; width limits, so a
                // 400x200 strip is cut from y=50 and scaled by 1/2 to 200x100.
                newHeight = (int) ((float) dstHeight * widRatio);
                y = (src.getHeight() - newHeight) / 2;
                mat.postScale(1.0f / widRatio, 1.0f / widRatio);
            } else {                
                newWidth = (int) ((float) dstWidth * heiRatio);
                x = (src.getWidth() - newWidth) / 2;
                mat.postScale(1.0f / heiRatio, 1.0f / heiRatio);
            }

            temp = Bitmap.createBitmap(src, x, y, newWidth, newHeight, mat, true);
            Bitmap rndBmp = null;

            if (temp != null) {
                rndBmp = Bitmap.createBitmap(temp.getWidth(), temp.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas rndCnvs = new Canvas(rndBmp);

                final Rect rect = new Rect(0, 0, temp.getWidth(), temp.getHeight());
                final RectF rectF = new RectF(rect);
                final float roundPx = RADIUS;
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(0xff000000);
                rndCnvs.drawARGB(0, 0, 0, 0);
                // An opaque rounded rectangle is drawn first as a mask; SRC_IN then keeps the
                // photo only where the mask is opaque, so the corners turn transparent.
                rndCnvs.drawRoundRect(rectF, roundPx, roundPx, paint);
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // The clip bounds cover the whole canvas, which is the same size as temp, so the
                // photo is drawn 1:1.
                rndCnvs.drawBitmap(temp, rndCnvs.getClipBounds(), rectF, paint);
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(0xff000000);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(STROKE_THICKNESS);
                // Adds a black border two pixels wide along the rounded edge, over the photo.
                rndCnvs.drawRoundRect(rectF, roundPx, roundPx, paint);
                temp.recycle();
            }

            if (rndBmp != null) {
                mat.reset();
                mat.postRotate(mRotAngles[nPos]);
                // Rotating through createBitmap grows the result to the rotated bounding box with
                // transparent corners; filtering smooths the tilted edges.
                bit = Bitmap.createBitmap(rndBmp, 0, 0, rndBmp.getWidth(), rndBmp.getHeight(), mat,
                        true);
                rndBmp.recycle();
            }

            System.gc();
        }
        return bit;
    }
    
    @Override
    protected Object getParam() {
        return null;
    }
    
    @Override
    protected void onUIThreadFinally(Object nResult) {
        if (mCallBack != null && nResult != null) {
            mCallBack.onBitmapCreated(mPos, null, (Bitmap) nResult, null);
        }
    }
    
    @Override
    protected AsyncTaskPool getPool() {
        return mTaskPool;
    }
    
    @Override
    public int hashCode() {
        assert false : "hashCode not designed";
        return 0;
    }

    @Override
    public boolean equals(Object nTaskObject) {
        if (nTaskObject instanceof FolderThumbnailFetcherTask) {
            FolderThumbnailFetcherTask task = (FolderThumbnailFetcherTask) nTaskObject;
            if (task.mPos == mPos && task.mThumbnailPaths != null && mThumbnailPaths != null
                    && task.mThumbnailPaths.size() == mThumbnailPaths.size()) {

                if (mThumbnailPaths.containsAll(task.mThumbnailPaths)) {
                    return true;
                }
            }
        }

        return false;
    }

}
