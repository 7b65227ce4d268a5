/*
 * Assigns each image element a default Ken Burns motion: a start and end 3x3 matrix plus matching
 * start and end rectangles, all in preview coordinates. The constructor fills four static,
 * index-aligned tables from the preview size. applyDefaultKenburns then posts to the constructing
 * thread's Handler, which clears the shared applyKenburnsDone flag and queues an
 * ApplyDefaultKenburnsTask on this instance's pool. The task reads EXIF size and orientation and
 * runs face detection on a thumbnail, then takes one of three paths: a vertical pan for rotated,
 * portrait or narrow images, a face-anchored 5% zoom, or a random table entry. It writes the
 * result into the element, swapping start and end for odd group IDs, and the pool listener sets
 * the flag back to true once the pool reports all pending tasks completed.
 */
package com.sec.android.app.ve.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.media.FaceDetector;
import android.os.Handler;

import com.samsung.app.video.editor.external.Constants;
import com.samsung.app.video.editor.external.Element;
import com.sec.android.app.ve.thread.AsyncTaskPool;
import com.sec.android.app.ve.thread.SimpleTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Picks default Ken Burns start/end matrices and rectangles for elements.
 */
public class KenburnsDefault {
    private static final int IMAGE_RESOLUTION_VERTICAL_LONG = 11;
    private static final int IMAGE_RESOLUTION_HORIZONTAL_WIDE = 12;
    private static final int IMAGE_RESOLUTION_SQUARE = 13;

    /**
     * Values are row-major 3x3 in the order Matrix.setValues takes (scale X, skew X, translate X,
     * skew Y, scale Y, translate Y, then perspective), and index i in all four lists describes one
     * effect. The lists are static, so each new instance rebuilds them from its preview size and
     * all instances share the latest tables.
     */
    private static ArrayList<float[]> startMatrix;
    private static ArrayList<float[]> endMatrix;
    /**
     * Each rect is where the preview-sized frame lands under the matrix at the same index: with a
     * 1280-wide preview, scale 1.05 and translate X of -0.0500001*1280/2 (about -32) give left -32
     * and right 1312, a 1344-wide span, which is 1.05 × 1280.
     */
    private static ArrayList<RectF> startRect;
    private static ArrayList<RectF> endRect;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * that thread needs a Looper and posted runnables run on it.
     */
    private final Handler mHandler = new Handler();

    private final AsyncTaskPool mTaskPool = new AsyncTaskPool(1);

    private final AsyncTaskPool.Listener mPoolLstnr = new AsyncTaskPool.Listener() {
        @Override
        public void allPendingTasksCompleted() {
            applyKenburnsDone = true;
        }
    };

    /**
     * Public and static, so shared by every instance; it reads false from the moment a posted
     * runnable queues a task until the pool listener fires.
     */
    public static boolean applyKenburnsDone = true;
    private int previewWidth;
    private int previewHeight;

    public KenburnsDefault() {
        this.init();
    }

    /**
     * Init the Member variables
     */
    private void init() {
        previewWidth = ConfigUtils.PREVIEW_WIDTH;
        previewHeight = ConfigUtils.PREVIEW_HEIGHT;
        // The tables must exist before any task reaches the random-entry branch, which reads them
        // by index.
        initDefaultKenburnDimensions(previewWidth, previewHeight);
    }

    /**
     * Queues the default Ken Burns setup for the given element.
     *
     * @param e {@link Element}
     * @return Element
     */
    public Element applyDefaultKenburns(final Element e) {
        mTaskPool.setListener(mPoolLstnr);
        // Posting defers both the flag change and the enqueue to the handler's thread, so right
        // after this call applyKenburnsDone can still read true.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                applyKenburnsDone = false;
                mTaskPool.addTask(new ApplyDefaultKenburnsTask(e));
            }
        });
        // Returned before the task runs; the task later fills in this same element's rects and
        // matrices, so callers should wait for applyKenburnsDone before reading them.
        return e;
    }

    /**
     * Builds the tables of default start/end matrices and rectangles.
     *
     * @param _Width   int
     * @param _Height  int
     */
    private void initDefaultKenburnDimensions(final int _Width, final int _Height) {

        // Entries pair up: 0-1 zoom about the center, 2-3 pan horizontally at mid height, 4-5 move
        // between identity and a 1.05 frame aligned to the right and bottom edges, 6-7 the same
        // for left and bottom, 8-9 pan vertically at mid width.
        startMatrix = new ArrayList<float[]>(Arrays.asList(
                new float[] {
                        1.000001f, 0.0f, 0.0f, 0.0f, 1.000001f, 0.0f, 0,
                        0.0f, 1.0f
                },
                new float[] {
                        1.05f, 0.0f, -0.0500001f * _Width / 2f, 0.0f, 1.05f, -0.0500001f * _Height / 2f, 0.0f, 0.0f, 1.0f
                },
                new float[] {
                        1.05f, 0.0f, -0.0500001f * _Width, 0.0f, 1.05f, -0.0500001f * _Height / 2f, 0.0f, 0.0f, 1.0f
                },
                new float[] {
                        1.05f, 0.0f, 0.0f, 0.0f, 1.05f, -0.0500001f * _Height / 2f, 0.0f, 0.0f, 1.0f
                },
                new float[] {
                        1.000001f, 0.0f, 0.0f, 0.0f, 1.000001f, 0.0f, 0.0f, 0.0f, 1.0f
                },
                new float[] {
                        1.05f, 0.0f, -0.0500001f * _Width, 0.0f, 1.05f, -0.0500001f * _Height, 0, 0, 1
                },
                new float[] {
                        1.000001f, 0.0f, 0, 0.0f, 1.000001f, 0.0f, 0.0f, 0.0f, 1.0f
                },
                new float[] {
                        1.05f, 0.0f, 0.0f, 0.0f, 1.05f, -0.0500001f * _Height, 0.0f, 0.0f, 1.0f
                },
                new float[] {
                        1.05f, 0.0f, -0.0500001f * _Width / 2, 0.0f, 1.05f, -0.0500001f * _Height, 0f, 0f, 1
                },
                new float[] {
                        1.05f, 0.0f, -0.0500001f * _Width / 2, 0.0f, 1.05f, 0, 0f, 0f, 1
                }));

        // endMatrix[2k] equals startMatrix[2k+1] and endMatrix[2k+1] equals startMatrix[2k], so
        // each odd entry runs its even neighbour backwards.
        endMatrix = new ArrayList<float[]>(Arrays.asList(
                new float[] {
                        1.05f, 0.0f, -0.0500001f * _Width / 2f, 0.0f, 1.05f, -0.0500001f * _Height / 2f, 0.0f, 0.0f, 1.0f
                },
                new float[] {
                        1.000001f, 0.0f, 0.0f, 0.0f, 1.000001f, 0.0f, 0, 0.0f, 1.0f
                },
                new float[] {
                        1.05f, 0.0f, 0.0f, 0.0f, 1.05f, -0.0500001f * _Height / 2f, 0.0f, 0.0f, 1.0f
                },
                new float[] {
                        1.05f, 0.0f, -0.0500001f * _Width, 0.0f, 1.05f, -0.0500001f * _Height / 2f, 0.0f, 0.0f, 1.0f
                },
                new float[] {
                        1.05f, 0.0f, -0.0500001f * _Width, 0.0f, 1.05f, -0.0500001f * _Height, 0f, 0f, 1
                },
                new float[] {
                        1.000001f, 0.0f, 0.0f, 0.0f, 1.000001f, 0.0f, 0.0f, 0.0f, 1.0f
                },
                new float[] {
                        1.05f, 0.0f, 0, 0.0f, 1.05f, -0.0500001f * _Height, 0, 0, 1
                },
                new float[] {
                        1.000001f, 0.0f, 0.0f, 0.0f, 1.000001f, 0.0f, 0.0f, 0.0f, 1.0f
                },
                new float[] {
                        1.05f, 0.0f, -0.0500001f * _Width / 2, 0.0f, 1.05f, 0.0f, 0f, 0f, 1
                },
                new float[] {
                        1.05f, 0.0f, -0.0500001f * _Width / 2, 0.0f, 1.05f, -0.0500001f * _Height, 0f, 0f, 1
                }
                ));

        // Translate X of -0.0500001*_Width becomes left -0.05W with right W, keeping the scaled
        // frame's right edge on the preview edge.
        startRect = new ArrayList<RectF>(Arrays.asList(
                new RectF(
                        0, 0,
                        _Width,
                        _Height
                        ),
                new RectF(
                        -0.0500001f * _Width / 2f, -0.0500001f * _Height / 2f,
                        ((_Width) + 0.0500001f * _Width / 2),
                        ((_Height) + 0.0500001f * _Height / 2)
                        ),
                new RectF(
                        -0.0500001f * _Width, -0.0500001f * _Height / 2f,
                        (_Width),
                        (_Height + 0.0500001f * _Height / 2f)
                        ),
                new RectF(
                        0, -0.0500001f * _Height / 2f,
                        _Width + 0.0500001f * _Width,
                        (_Height + 0.0500001f * _Height / 2f)
                        ),
                new RectF(
                        0, 0,
                        _Width,
                        _Height
                        ),
                new RectF(
                        -0.0500001f * _Width, -0.0500001f * _Height,
                        _Width, _Height
                        ),
                new RectF(
                        0, 0,
                        _Width, _Height
                        ),
                new RectF(
                        0, -0.0500001f * _Height,
                        _Width + 0.0500001f * _Width,
                        _Height
                        ),
                new RectF(
                        -0.0500001f * _Width / 2, -0.0500001f * _Height,
                        (_Width + 0.0500001f * _Width / 2),
                        _Height
                        ),
                new RectF(
                        -0.0500001f * _Width / 2, 0,
                        (_Width + 0.0500001f * _Width / 2),
                        (_Height + 0.0500001f * _Height)
                        )
                ));

        // endRect mirrors startRect the same way endMatrix mirrors startMatrix: endRect[2k] equals
        // startRect[2k+1] and endRect[2k+1] equals startRect[2k].
        endRect = new ArrayList<RectF>(Arrays.asList(
                new RectF(
                        -0.0500001f * _Width / 2f, -0.0500001f * _Height / 2f,
                        ((_Width) + 0.0500001f * _Width / 2),
                        ((_Height) + 0.0500001f * _Height / 2)
                        ),
                new RectF(
                        0, 0,
                        _Width,
                        _Height
                        ),
                new RectF(
                        0, -0.0500001f * _Height / 2f,
                        _Width + 0.0500001f * _Width,
                        (_Height + 0.0500001f * _Height / 2f)
                        ),
                new RectF(
                        -0.0500001f * _Width, -0.0500001f * _Height / 2f,
                        (_Width),
                        (_Height + 0.0500001f * _Height / 2f)
                        ),
                new RectF(
                        -0.0500001f * _Width, -0.0500001f * _Height,
                        _Width, _Height
                        ),
                new RectF(
                        0, 0,
                        _Width, _Height
                        ),
                new RectF(
                        0, -0.0500001f * _Height,
                        _Width + 0.0500001f * _Width,
                        _Height
                        ),
                new RectF(
                        0, 0,
                        _Width, _Height
                        ),
                new RectF(
                        -0.0500001f * _Width / 2, 0,
                        (_Width + 0.0500001f * _Width / 2),
                        (_Height + 0.0500001f * _Height)
                        ),
                new RectF(
                        -0.0500001f * _Width / 2, -0.0500001f * _Height,
                        (_Width + 0.0500001f * _Width / 2),
                        _Height
                        )
                ));

    }

    /**
     * <p>
     * This method applies the Kenburns default properties for the Element.
     * For elements in odd groups the start and end properties are swapped.
     * </p>
     */
    private class ApplyDefaultKenburnsTask extends SimpleTask {
        /**
         * The element passed to applyDefaultKenburns; onBackgroundTask modifies it in place and
         * returns it.
         */
        private Element mElement;

        public ApplyDefaultKenburnsTask(Element e) {
            mElement = e;
        }

        @Override
        protected Object getParam() {
            return null;
        }

        @Override
        protected Element onBackgroundTask(Object param) {
            // Stays 0 if the EXIF read fails, which keeps the task out of the vertical-pan branch.
            int ddOrientation = 0;
            /**
             * -- 1 - rotate 0 degrees (landscape image) --
             * -- 6 - rotate 90 degrees (portrait image) --
             **/
            int imageWidthP = 0;
            int imageHeightP = 0;

            int nFaces = 0;
            int refHeight = ConfigUtils.PREVIEW_HEIGHT;
            int refWidth = ConfigUtils.PREVIEW_WIDTH;
            float eyesDist = 0;
            // Thumbnail size used to scale the face midpoint; stays 0 when no thumbnail is
            // decoded.
            int activeRefHeight = 0;
            int activeRefWidth = 0;
            Matrix mStart = new Matrix();
            Matrix mEnd = new Matrix();
            // rRect, sRect and eRect start as the full preview frame and keep that value on any
            // branch that does not reset them.
            RectF rRect = new RectF(0, 0, refWidth, refHeight);
            RectF sRect = new RectF(0, 0, refWidth, refHeight);
            RectF eRect = new RectF(0, 0, refWidth, refHeight);
            PointF midPoint = new PointF();

            /* Get orientation of the Image */
            try {
                ExifInterface lExif = new ExifInterface(mElement.filePath);
                // A missing tag yields the default 100 for either dimension.
                imageWidthP = lExif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 100);
                imageHeightP = lExif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 100);
                ddOrientation = ExifInterface.ORIENTATION_NORMAL;

                // For 90 or 270 degree rotation the stored width and length are swapped so they
                // describe the displayed image; both angles set ROTATE_90.
                if (lExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 100) == ExifInterface.ORIENTATION_ROTATE_90
                        || lExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 100) == ExifInterface.ORIENTATION_ROTATE_270) {
                    ddOrientation = ExifInterface.ORIENTATION_ROTATE_90;
                    imageWidthP = lExif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 100);
                    imageHeightP = lExif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 100);
                } else {
                    // Unrotated images also take the vertical-pan branch when portrait or when
                    // width/height is below 1.7: 4000x3000 gives 1.33 and qualifies, while
                    // 1920x1080 gives 1.78 and stays NORMAL.
                    if (imageWidthP < imageHeightP) {
                        imageWidthP = lExif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 100);
                        imageHeightP = lExif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 100);
                        ddOrientation = ExifInterface.ORIENTATION_ROTATE_90;
                    } else if ((float) imageWidthP / imageHeightP < 1.7) {
                        imageWidthP = lExif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 100);
                        imageHeightP = lExif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 100);
                        ddOrientation = ExifInterface.ORIENTATION_ROTATE_90;
                    }
                }
            } catch (IOException e) {
                // On failure the orientation and image size stay 0, so only the face or table path
                // can follow.
                e.printStackTrace();
            }
            /* Detect faces on a thumbnail and keep the midpoint of the largest one */
            Bitmap thumbBitmap = MediaUtils.getImageBitmap(mElement.filePath,
                    1, mElement.getID() != -1);

            if (thumbBitmap != null) {
                // FaceDetector works only on RGB_565 bitmaps, hence the copy; the detector reports
                // at most 10 faces.
                Bitmap mFaceBitmap = thumbBitmap.copy(Bitmap.Config.RGB_565, true);
                if (mFaceBitmap != null) {
                    FaceDetector face = new FaceDetector(mFaceBitmap.getWidth(), mFaceBitmap.getHeight(), 10);
                    FaceDetector.Face[] faces = new FaceDetector.Face[10];
                    nFaces = face.findFaces(mFaceBitmap, faces);

                    activeRefWidth = mFaceBitmap.getWidth();
                    activeRefHeight = mFaceBitmap.getHeight();
                    mFaceBitmap.recycle();
                    // Keeps the midpoint of the face with the largest eye distance, with a later
                    // face winning a tie because of >=; with no faces midPoint stays (0,0).
                    for (int i = 0; i < nFaces; i++) {
                        float ed = faces[i].eyesDistance();
                        faces[i].confidence();
                        if (ed >= eyesDist) {
                            eyesDist = ed;
                            faces[i].getMidPoint(midPoint);
                        }

                    }
                }

                thumbBitmap.recycle();
            }

            // Vertical pan, traced with a 1280x720 preview and a 3000x4000 image without faces:
            // top = 0.3×4000 = 1200, left = (7111-3000)/2 = 2055, and after dividing by 3000/1280
            // = 2.34 left is 876, imageHeightP 1706, top 512, bottom 853.
            if (ddOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                /* Changing ratio since element resolution to preview size ratio would not match */
                float imgRatio = (float) imageHeightP / refHeight;
                int scaledWidth = (int) (refWidth * imgRatio);
                int scaledHeight = imageHeightP;
                int top = 0;
                int left = (scaledWidth - imageWidthP) / 2;
                // Only a nonzero midpoint y sets top: it is scaled from thumbnail to image height
                // and moved up by half the scaled eye distance.
                if (midPoint.y != 0.0f) {
                    float yRatio = (float) scaledHeight / activeRefHeight;
                    midPoint.y = midPoint.y * yRatio;
                    top = (int) (midPoint.y - eyesDist * yRatio / 2);
                }

                if (top == 0 && nFaces == 0) {
                    top = (int) (imageHeightP * 0.3);
                }

                // A top within the first half preview height (360 for a 720 preview), or an image
                // no taller than the preview, starts at the very top.
                if (top <= refHeight / 2 || refHeight >= imageHeightP) {
                    top = 0;
                }
                // From here every length is divided by imageWidth/refWidth, which makes the image
                // width exactly the preview width.
                float imgResRation = (float) imageWidthP / refWidth;
                left = (int) (left / imgResRation);
                imageWidthP = refWidth;
                scaledWidth = (int) (scaledWidth / imgResRation);
                imageHeightP = (int) (imageHeightP / imgResRation);
                top = (int) (top / imgResRation);
                // bottom feeds only eRect; fend instead translates Y to -imageHeightP + refHeight,
                // the last preview-height slice of the image.
                int bottom = (int) (top + imageHeightP * 0.2);

                /* Keep the start and end offsets inside the image */
                if ((imageHeightP - top) < refHeight) {
                    // If starting at top would leave less than one preview height of image below
                    // it, the start drops back to the top edge.
                    top = 0;
                }

                // Clamps bottom so at least one preview height of image remains below the end
                // offset.
                if ((imageHeightP - bottom) < refHeight) {
                    bottom = imageHeightP - refHeight;
                }

                /* Calculating the required scaling */
                float sndRatio = scaledWidth / (float) refWidth;
                // Start and end share the scale scaledWidth/refWidth (3034/1280 ≈ 2.37 in the
                // trace above) and the -left shift; only translate Y differs, -512 versus -986.
                float[] fstart = new float[] {
                        1.0f * sndRatio,
                        0.0f, -left, 0.0f, 1.0f * sndRatio, -top, 0.0f, 0.0f, 1.0f
                };
                float[] fend = new float[] {
                        1.0f * sndRatio,
                        0.0f, -left, 0.0f, 1.0f * sndRatio, -imageHeightP + refHeight, 0.0f, 0.0f, 1.0f
                };

                mStart.setValues(fstart);
                mEnd.setValues(fend);

                // With the traced numbers sRect is (-876, -512, 2156, 1194) and eRect is (-876,
                // -853, 2156, 853).
                sRect.set(-left,
                        -top,
                        (imageWidthP + left),
                        (imageHeightP - top));
                eRect.set(-left,
                        -bottom,
                        (imageWidthP + left),
                        (imageHeightP - bottom));

            } else if (nFaces != 0) {
                // The cast applies to midPoint.x alone; integer math then maps thumbnail x onto
                // preview x.
                int nX = (int) (midPoint.x) * refWidth / activeRefWidth;
                int nY = (int) (midPoint.y) * refHeight / activeRefHeight;
                int kdX;
                int kdY;
                int ldX;
                int ldY;

                // Three bands of half-width (int)(ref*0.05)/2 around the center: with refWidth
                // 1280 that is 32, so 608 < nX < 672 gives a centered rect (-32..1312), nX < 608 a
                // left-aligned one (0..1344), and anything else, including exactly 608, a
                // right-aligned one (-64..1280).
                if ((nX < (refWidth / 2 + (int) (refWidth * 0.05) / 2))
                        && (nX > (refWidth / 2 - (int) (refWidth * 0.05) / 2))) {
                    kdX = -(int) (refWidth * 0.05) / 2;
                    ldX = refWidth + (int) (refWidth * 0.05) / 2;
                } else if ((nX < (refWidth / 2 - (int) (refWidth * 0.05) / 2))) {
                    kdX = 0;
                    ldX = refWidth + (int) (refWidth * 0.05);
                } else {
                    kdX = -(int) (refWidth * 0.05);
                    ldX = refWidth;
                }

                // Same banding for Y against refHeight.
                if ((nY < (refHeight / 2 + (int) (refHeight * 0.05) / 2))
                        && (nY > (refHeight / 2 - (int) (refHeight * 0.05) / 2))) {
                    kdY = -(int) (refHeight * 0.05) / 2;
                    ldY = refHeight + (int) (refHeight * 0.05) / 2;
                } else if ((nY < (refHeight / 2 - (int) (refHeight * 0.05) / 2))) {
                    kdY = 0;
                    ldY = refHeight + (int) (refHeight * 0.05);
                } else {
                    kdY = -(int) (refHeight * 0.05);
                    ldY = refHeight;
                }
                // A coin flip chooses zooming toward the face side (0) or out from it (1).
                Random r = new Random();
                int value = r.nextInt(2);

                float[] fstart = new float[] {
                        1.000001f, 0.0f, 0.0f, 0.0f, 1.000001f, 0.0f,
                        0.0f, 0.0f, 1.0f
                };
                // The 1.05 matrix carries no translation; the face-side offset lives only in the
                // rect.
                float[] fend = new float[] {
                        1.05f, 0.0f, 0.0f, 0.0f, 1.05f, 0.0f,
                        0.0f, 0.0f, 1.0f
                };
                // Rects and matrices swap together, so the 1.05 matrix always pairs with the
                // offset rect.
                if (value == 0) {
                    sRect.set(0, 0, refWidth, refHeight);
                    eRect.set(kdX, kdY, ldX, ldY);
                    mStart.setValues(fstart);
                    mEnd.setValues(fend);
                } else {
                    eRect.set(0, 0, refWidth, refHeight);
                    sRect.set(kdX, kdY, ldX, ldY);
                    mStart.setValues(fend);
                    mEnd.setValues(fstart);
                }
            } else {
                // No faces and no vertical pan: KENBURN_EFFECTS_COUNT must not exceed the 10 table
                // entries, or get throws IndexOutOfBoundsException.
                Random r = new Random();
                int value = r.nextInt(Constants.KENBURN_EFFECTS_COUNT);
                // Matrix.setValues and RectF.set copy the numbers, so later changes to mStart or
                // sRect leave the shared tables intact.
                mStart.setValues(startMatrix.get(value));
                sRect.set(startRect.get(value));
                mEnd.setValues(endMatrix.get(value));
                eRect.set(endRect.get(value));
            }

            /* Odd groups get start and end swapped */
            if (mElement.getGroupID() % 2 == 0) {
                // Even group IDs keep the computed direction; the matrix passed with true is the
                // one paired with the rect given to setStartRect.
                mElement.setRefRect(rRect);
                mElement.setStartRect(sRect);
                mElement.setEndRect(eRect);
                mElement.setMatrix(mStart, true);
                mElement.setMatrix(mEnd, false);
            } else {
                // Any other ID swaps the direction, including negative odd IDs, since Java's %
                // keeps the sign (-1 % 2 is -1).
                mElement.setRefRect(rRect);
                mElement.setStartRect(eRect);
                mElement.setEndRect(sRect);
                mElement.setMatrix(mStart, false);
                mElement.setMatrix(mEnd, true);
            }

            // Replaces the ref rect set above with a new full-preview rect.
            mElement.setRefRect(new RectF(0, 0, refWidth, refHeight));

            return mElement;

        }

        @Override
        protected void onUIThreadFinally(Object param) {
        }

        @Override
        protected AsyncTaskPool getPool() {
            // Returns this instance's pool, whose listener drives applyKenburnsDone.
            return mTaskPool;
        }
    }

    /**
     * <p>
     * Holds the start/end rectangles and matrices of a Ken Burns effect together with its bitmap.
     * </p>
     *
     */
    public static class KenburnData {
        /**
         * Setters store the given objects as they are, without copying, so callers share them with
         * this holder.
         */
        private RectF mStartRect;
        private RectF mEndRect;
        private RectF mRefRect;
        private Matrix mStartMatrix;
        private Matrix mEndMatrix;
        private Bitmap lBitmap;

        public void setStartRect(RectF mStartRect) {
            this.mStartRect = mStartRect;
        }

        public RectF getStartRect() {
            return mStartRect;
        }

        public void setRefRect(RectF mRefRect) {
            this.mRefRect = mRefRect;
        }

        public RectF getRefRect() {
            return mRefRect;
        }

        public void setEndRect(RectF mEndRect) {
            this.mEndRect = mEndRect;
        }

        public RectF getEndRect() {
            return mEndRect;
        }

        public void setStartMatrix(Matrix mStartMatrix) {
            this.mStartMatrix = mStartMatrix;
        }

        public Matrix getStartMatrix() {
            return mStartMatrix;
        }

        public void setEndMatrix(Matrix mEndMatrix) {
            this.mEndMatrix = mEndMatrix;
        }

        public Matrix getEndMatrix() {
            return mEndMatrix;
        }

        public void setBitmap(Bitmap lBitmap) {
            this.lBitmap = lBitmap;
        }

        public Bitmap getBitmap() {
            return lBitmap;
        }
    }

}
