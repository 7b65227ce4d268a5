/*
 * Describes one caption or clipart overlay: its position and size, its text, its timing on the
 * clip and on the storyboard, its font settings, default transforms and a list of text animations.
 * changeCaptionData renders the text with the font settings into an ARGB_8888 bitmap of
 * clipart_width by clipart_height and copies its pixels into a byte array. saveDataInRAWFile then
 * writes that array to a new timestamped file in a directory shared by all instances and records
 * the path in Filepath. Copies go through makeCopy: a shallow copy shares the raw file path, while
 * a deep copy gets a new path and duplicates the raw file and its ".ves" companion. remove(true)
 * deletes both files.
 */
package com.samsung.app.video.editor.external;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Environment;
import android.view.Gravity;

import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Vector;

public class ClipartParams implements Serializable {

    private static final long serialVersionUID = -209128838113126773L;
    public int                clipart_x_pos;
    public int                clipart_y_pos;
    /**
     * Also the pixel size of the bitmap drawn in changeCaptionData, so the raw file holds
     * clipart_width * clipart_height * 4 bytes.
     */
    public int                clipart_width;
    public int                clipart_height;
    /**
     * The text last rendered by changeCaptionData; it is set to null when that method is given
     * null or empty text.
     */
    public String             data;
    /**
     * Stored as int; setStartTime and setEndTime narrow their long arguments with a cast, so
     * values beyond the int range wrap.
     */
    public int                itext_start_time;
    public int                itext_end_time;

    public boolean            bigSize;

    public int                Style;
    // storyboard related variables
    private int               storyboardStartTime;
    /**
     * Narrowed from long in the same way by the storyboard time setters.
     */
    private int               storyboardEndTime;
    private boolean           isThemeDefaultText           = false;

    public boolean            mIsEditable;

    public int                tf, themeId;

    public int                offsetX, offsetY;

    /**
     * makeCopy copies this into a new array, so copies never share the buffer.
     */
    public byte[]             pbBuf;

    // Path of the RAW file
    private String            Filepath;

    /**
     * Copied by makeCopy and not read anywhere else here.
     */
    public int                text_title_id                = 0;

    /**
     * -1 until setElementID is called.
     */
    private int               elementID                    = -1;

    /**
     * Font and shadow settings that changeCaptionData passes to CommonUtils.createTextPaint.
     */
    public static class FontParams implements Serializable {
        private static final long serialVersionUID = -7036527117748435027L;

        /**
         * The short form uses an asset font rather than a platform font, text style 0 and
         * Paint.ANTI_ALIAS_FLAG.
         */
        public FontParams(String fontFile, int align, int fontSize, int fontColor, int shadowColor,
                int shadowX, int shadowY, int shadowR) {
            this(fontFile, false, 0, align, fontSize, fontColor, shadowColor, shadowX, shadowY,
                    shadowR, Paint.ANTI_ALIAS_FLAG);
        }

        public FontParams(String fontFile, boolean isPlatFont, int fontTStyle, int align,
                int fontSize, int fontColor, int shadowColor, int shadowX, int shadowY, int shadowR,
                int paintFlags) {
            mFontAssetFilePath = fontFile;
            mIsPlatformFont = isPlatFont;
            mFontTextStyle = fontTStyle;
            mAlignFlag = align;
            mFontSize = fontSize;
            mFontColor = fontColor;
            mShadowColor = shadowColor;
            mShadowX = shadowX;
            mShadowY = shadowY;
            mShadowR = shadowR;
            mPaintFlags = paintFlags;
        }

        /**
         * With a null source the fields keep their Java defaults (null path, zeros, false), so
         * makeCopy always gives the copy a non-null FontParams, even when the original had none.
         */
        public FontParams(FontParams orgFontParams) {
            if (orgFontParams != null) {
                mFontAssetFilePath = orgFontParams.mFontAssetFilePath;
                mIsPlatformFont = orgFontParams.mIsPlatformFont;
                mFontTextStyle = orgFontParams.mFontTextStyle;
                mAlignFlag = orgFontParams.mAlignFlag;
                mFontSize = orgFontParams.mFontSize;
                mFontColor = orgFontParams.mFontColor;
                mShadowColor = orgFontParams.mShadowColor;
                mShadowX = orgFontParams.mShadowX;
                mShadowY = orgFontParams.mShadowY;
                mShadowR = orgFontParams.mShadowR;
                mPaintFlags = orgFontParams.mPaintFlags;
            }
        }

        public String  mFontAssetFilePath;
        public boolean mIsPlatformFont;
        public int     mFontTextStyle;
        /**
         * changeCaptionData compares this with Gravity.CENTER and Gravity.RIGHT; any other value
         * draws left-aligned at x = 0.
         */
        public int     mAlignFlag;
        public int     mFontSize;
        public int     mFontColor;
        public int     mShadowColor;
        public int     mShadowX;
        public int     mShadowY;
        public int     mShadowR;
        public int     mPaintFlags;
    }

    public FontParams mFontparams;

    public float      mPivotX;
    public float      mPivotY;

    public float      mDefaultTranslateX;
    public float      mDefaultTranslateY;
    public float      mDefaultAlpha;
    public float      mDefaultScale;
    public float      mDefaultRotate;

    /**
     * A Vector; makeCopy fills the copy's list with new TextAnimationData objects instead of
     * sharing entries.
     */
    public List<TextAnimationData> mAnimationList;

    private int       mStoryboardStartFrame, mStoryboardEndFrame;
    
    /**
     * Flag for denoting whether the caption template is from the Apk assets or from SD card 
     * (true for APK and false for SD card)
     */
    private boolean   mAssetResource = false;
  
    /**
     * Only stored, returned and copied in this class.
     */
    private int       maxCharLength = 999;
    
    public int mCaptionTextAlignment = 1;
    
    private int mCaptionID = -1;

    /**
     * Each construction, including the copy constructor and getDeepCopyOf, makes sure the raw
     * directory exists before any file is written to it.
     */
    public ClipartParams() {
        checkRAWFilesDir();
        mAnimationList = new Vector<TextAnimationData>();
        mDefaultTranslateX = 0;
        mDefaultTranslateY = 0;
        mDefaultAlpha = 1.0f;
        mDefaultScale = 1.0f;
        mDefaultRotate = 0;
        mIsEditable = true;
        mCaptionID = -1;
    }

    /**
     * A shallow copy: the new object points at the same raw file path, so remove(true) on either
     * one deletes the file the other still names.
     */
    public ClipartParams(ClipartParams orgParams) {
        this();
        makeCopy(orgParams, this, false);
    }
    
    // Directory shared by all instances for the RAW files
    private static String RAW_FILES_SD_PATH = Environment.getExternalStorageDirectory().toString()+File.separator+".vefullrawdir";

    /**
     * The prefix includes the separator, so with directory D and a clock value of 1000 ms a path
     * reads "D/draw_1000.raw".
     */
    private static final String RAW_FILE_PREFIX = "/draw_";
    private static final String RAW_FILE_SUFFIX = ".raw"; 
    
    public static void setRawDirPath(String dirPath)
    {
        RAW_FILES_SD_PATH = dirPath;
    }
    
    public static String getRawDirPath()
    {
        return RAW_FILES_SD_PATH;
    }

    /**
     * Copies the scalar fields, font settings, animations and pixel buffer, then handles Filepath
     * by mode. If the source has no animation list, the target keeps the empty Vector its
     * constructor created.
     */
    private static void makeCopy(ClipartParams orgParams, ClipartParams newParams, boolean makeDeepCopy) {
        newParams.clipart_height = orgParams.clipart_height;
        newParams.clipart_width = orgParams.clipart_width;
        newParams.clipart_x_pos = orgParams.clipart_x_pos;
        newParams.clipart_y_pos = orgParams.clipart_y_pos;
        newParams.itext_end_time = orgParams.itext_end_time;
        newParams.itext_start_time = orgParams.itext_start_time;
        newParams.data = orgParams.data;

        newParams.storyboardStartTime = orgParams.storyboardStartTime;
        newParams.storyboardEndTime = orgParams.storyboardEndTime;

        newParams.tf = orgParams.tf;
        newParams.themeId = orgParams.themeId;
        newParams.Style = orgParams.Style;
        newParams.offsetX = orgParams.offsetX;
        newParams.offsetY = orgParams.offsetY;
        newParams.bigSize = orgParams.bigSize;
        newParams.text_title_id = orgParams.text_title_id;
        newParams.elementID = orgParams.elementID;
        newParams.isThemeDefaultText = orgParams.isThemeDefaultText;
        newParams.mFontparams = new FontParams(orgParams.mFontparams);

        newParams.mDefaultTranslateX = orgParams.mDefaultTranslateX;
        newParams.mDefaultTranslateY = orgParams.mDefaultTranslateY;
        newParams.mDefaultAlpha = orgParams.mDefaultAlpha;
        newParams.mDefaultScale = orgParams.mDefaultScale;
        newParams.mDefaultRotate = orgParams.mDefaultRotate;

        newParams.mPivotX = orgParams.mPivotX;
        newParams.mPivotY = orgParams.mPivotY;
        newParams.mIsEditable = orgParams.mIsEditable;
        
        newParams.mCaptionID = orgParams.mCaptionID;
        newParams.mStoryboardStartFrame = orgParams.mStoryboardStartFrame;
        newParams.mStoryboardEndFrame = orgParams.mStoryboardEndFrame;
        newParams.mAssetResource = orgParams.mAssetResource;
        newParams.maxCharLength = orgParams.maxCharLength;
        newParams.mCaptionTextAlignment = orgParams.mCaptionTextAlignment;

        // Each entry is copied through TextAnimationData's copy constructor, so editing an
        // animation in the copy leaves the original unchanged.
        if (orgParams.mAnimationList != null) {
            newParams.mAnimationList = new Vector<TextAnimationData>();

            int size = orgParams.mAnimationList.size();
            for (int i = 0; i < size; i++) {
                newParams.mAnimationList
                        .add(new TextAnimationData(orgParams.mAnimationList.get(i)));
            }
        }

        if (orgParams.pbBuf != null) {
            newParams.pbBuf = new byte[orgParams.pbBuf.length];
            System.arraycopy(orgParams.pbBuf, 0, newParams.pbBuf, 0, newParams.pbBuf.length);
        }

        // A shallow copy shares the path; a deep copy with a path gets a fresh timestamped path
        // and byte copies of both the raw file and its ".ves" companion. A source with no path
        // leaves the copy without one.
        if (makeDeepCopy == false) {
            newParams.Filepath = orgParams.Filepath;
        } else {
            if (orgParams.Filepath != null) {
                // The path is set before the copies run, because copyFile reads
                // newParams.getFilePath() as its destination.
                newParams.setRawFilePath(newParams.getNewRawFilePath(), false);

                CommonUtils.copyFile(orgParams.getFilePath(),
                        newParams.getFilePath());

                CommonUtils.copyFile(orgParams.getFilePath()
                        + ".ves", newParams.getFilePath()
                        + ".ves");
            }
        }
    }

    /**
     * The result owns its own raw files, so remove(true) on either object leaves the other's files
     * in place.
     */
    public static ClipartParams getDeepCopyOf(ClipartParams orgParams) {
        ClipartParams newParams = new ClipartParams();
        ClipartParams.makeCopy(orgParams, newParams, true);
        return newParams;
    }

    /**
     * Creates the directory and any missing parents only when the directory does not exist yet.
     */
    private void checkRAWFilesDir() {
        File lFile = new File(RAW_FILES_SD_PATH);
        if (lFile.exists() == false) {
            lFile.mkdirs();
        }
    }

    /**
     * Widens the stored int to long; the setters narrow it again.
     */
    public long getEndTime() {
        return itext_end_time;
    }

    public long getStartTime() {
        return itext_start_time;
    }

    public long getStoryBoardEndTime() {
        return storyboardEndTime;
    }

    public long getStoryBoardStartTime() {
        return storyboardStartTime;
    }

    public boolean isThemeDefaultText() {
        return isThemeDefaultText;
    }

    /**
     * The no-argument form deletes no files; only remove(true) touches the disk.
     */
    public void remove() {
        remove(false);
    }

    /**
     * Deletes the raw file and its ".ves" companion when both a path is set and removeRAWFile is
     * true; otherwise nothing happens. Filepath keeps its value after deletion.
     */
    public void remove(boolean removeRAWFile) {
        File lFile = null;
        if ((Filepath != null) && removeRAWFile) {
            lFile = new File(Filepath);
            if (lFile.exists()) {
                lFile.delete();
            }

            lFile = new File(Filepath + ".ves");
            if (lFile.exists()) {
                lFile.delete();
            }
        }
    }

    public void setEndTime(long end_time) {
        itext_end_time = (int) end_time;
    }

    public void setStartTime(long start_time) {
        itext_start_time = (int) start_time;
    }

    public void setStoryBoardEndTime(long end_time) {
        storyboardEndTime = (int) end_time;
    }

    public void setStoryBoardStartTime(long start_time) {
        storyboardStartTime = (int) start_time;
    }

    public void setThemeDefaultText(boolean isThemeDefaultText) {
        this.isThemeDefaultText = isThemeDefaultText;
    }

    @Override
    public String toString() {
        StringBuffer strBuf = new StringBuffer("ClipartParams: ----->\n");
        strBuf.append("clipart_width: " + clipart_width + "\n");
        strBuf.append("clipart_height: " + clipart_height + "\n");
        strBuf.append("itext_start_time: " + itext_start_time + "\n");
        strBuf.append("itext_end_time: " + itext_end_time + "\n");
        strBuf.append("storyboardStartTime: " + storyboardStartTime + "\n");
        strBuf.append("storyboardEndTime: " + storyboardEndTime + "\n");
        strBuf.append("Filepath: " + Filepath + "\n");

        strBuf.append("<---------\n");

        return strBuf.toString();
    }

    public FontParams getFontParams() {
        return mFontparams;
    }

    public void setFontParams(String fontFileLoc, int align, int fontSize, int fontColor,
            int shadowColor, int shadowX, int shadowY, int shadowR) {
        setFontParams(fontFileLoc, false, 0, align, fontSize, fontColor, shadowColor, shadowX,
                shadowY, shadowR, Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Replaces mFontparams with a new object, so FontParams references taken earlier keep the old
     * settings.
     */
    public void setFontParams(String fontFileLoc, boolean isPlatFont, int fontTStyle, int align,
            int fontSize, int fontColor, int shadowColor, int shadowX, int shadowY, int shadowR,
            int paintFlags) {
        mFontparams = new FontParams(fontFileLoc, isPlatFont, fontTStyle, align, fontSize,
                fontColor, shadowColor, shadowX, shadowY, shadowR, paintFlags);
    }

    /**
     * Sets alpha, scale, translation and rotation together with the pivot they are applied around.
     */
    public void setDefaultTransformations(float alpha, float scale, float transX, float transY,
            float rotate, float pivX, float pivY) {
        mDefaultAlpha = alpha;
        mDefaultRotate = rotate;
        mDefaultScale = scale;
        mDefaultTranslateX = transX;
        mDefaultTranslateY = transY;

        mPivotX = pivX;
        mPivotY = pivY;
    }

    public void setStoryboardStartFrame(int frameNumber) {
        mStoryboardStartFrame = frameNumber;
    }

    public int getStoryboardStartFrame() {
        return mStoryboardStartFrame;
    }

    public void setStoryboardEndFrame(int frameNumber) {
        mStoryboardEndFrame = frameNumber;
    }

    public int getStoryboardEndFrame() {
        return mStoryboardEndFrame;
    }

    /**
     * Creates the list on demand in case mAnimationList was set to null after construction.
     */
    public void addAnimationToList(TextAnimationData mAnimationData) {
        if (mAnimationList == null) {
            mAnimationList = new Vector<TextAnimationData>();
        }
        mAnimationList.add(mAnimationData);
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    public void setEditable(boolean flag) {
        mIsEditable = flag;
    }

    public void setElementID(int id) {
        elementID = id;
    }

    public int getElementID() {
        return elementID;
    }

    /**
     * Ensures the raw directory exists, then stores a new String copy of the path.
     */
    public void setRawFilePath(String filePath, boolean isFromSaveSession) {
        checkRAWFilesDir();        
        Filepath = new String(filePath);
    }

    public int getMaxCharLength() {
        return maxCharLength;
    }
    
    public void setMaxCharLength(int length) {
        maxCharLength = length;
    }

    /**
     * Does nothing for null data. Otherwise it picks a new timestamped path, points Filepath at it
     * and marks the caption as not an asset before writing. The earlier file, if any, stays on
     * disk. A failed write is only printed, and Filepath still names the new path.
     */
    public void saveDataInRAWFile(byte[] aData) {
        if (aData != null) {
            Filepath = RAW_FILES_SD_PATH + RAW_FILE_PREFIX + System.currentTimeMillis() + RAW_FILE_SUFFIX;
            setAssetResource(false);
            File lFile = new File(Filepath);
            FileOutputStream lFileOutputStream = null;
            try {
                lFileOutputStream = new FileOutputStream(lFile);
                lFileOutputStream.write(aData);
                lFileOutputStream.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (lFileOutputStream != null) {
                    try {
                        lFileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Renders without a background and with zero side padding.
     */
    public void changeCaptionData(String aData, Context lContext, AssetManager assetMgr) {
       changeCaptionData(aData, lContext, assetMgr, null, 0); 
    }
    
    /**
     * Does nothing when mFontparams is null. Otherwise it always creates, saves and replaces the
     * raw file, even for empty text, which yields a blank bitmap. The baseline is (clipart_height
     * - (ascent + descent)) / 2. For example, height 100, ascent -30 and descent 8 give (100 + 22)
     * / 2 = 61.
     */
    public void changeCaptionData(String aData, Context lContext, AssetManager assetMgr, NinePatchDrawable bg, int paddingLR) {
        Bitmap lBitmap;
        Canvas lCanvas;
        float lTextX = 0, lTextY = 0;
        
        /* text-align configuration */
        Align lAlign = Align.LEFT;
        if (mFontparams != null) {
            // The x anchor follows the paint alignment: 0 for left, clipart_width / 2 for center,
            // clipart_width for right. For width 400 that is 0, 200 or 400.
            if (mFontparams.mAlignFlag == Gravity.CENTER) {
                lAlign = Align.CENTER;
                lTextX = clipart_width / 2.0f;
            } else if (mFontparams.mAlignFlag == Gravity.RIGHT) {
                lAlign = Align.RIGHT;
                lTextX = clipart_width;
            }
            
            lBitmap = Bitmap.createBitmap(clipart_width, clipart_height,
                    Config.ARGB_8888);
            lCanvas = new Canvas(lBitmap);
            if (mFontparams != null) {
                Paint lPaint = CommonUtils.createTextPaint(lContext,
                        mFontparams.mFontAssetFilePath,
                        mFontparams.mIsPlatformFont, mFontparams.mFontTextStyle, mFontparams.mFontSize,
                        mFontparams.mFontColor, mFontparams.mShadowR,
                        mFontparams.mShadowX, mFontparams.mShadowY,
                        mFontparams.mShadowColor, lAlign, assetMgr,
                        mFontparams.mPaintFlags);

                if (aData != null && aData.length() > 0) {
                    // Surround the text with "x" so leading and trailing spaces are measured too
                    Rect bounds = new Rect();
                    String spaceWidthFixString = "x";

                    // Measures "x" + text + "x" and subtracts twice the width of a lone "x". For
                    // example, 70 px - 2 * 10 px gives a text width of 50 px, including any outer
                    // spaces.
                    lPaint.getTextBounds(spaceWidthFixString + aData + spaceWidthFixString, 0,
                            aData.length() + (spaceWidthFixString.length() << 1), bounds);
                    Rect spaceWidthFixRect = new Rect();
                    lPaint.getTextBounds(spaceWidthFixString, 0, spaceWidthFixString.length(),
                            spaceWidthFixRect);

                    int actualWidthIncludeSpace = bounds.width()
                            - (spaceWidthFixRect.width() << 1);
                    // If the text plus padding on both sides exceeds clipart_width, the size is
                    // set to 78 and the text is measured once more, with no further check. For
                    // example, width 400, text 380 and padding 20 give 420, which is over the
                    // limit.
                    if (!(actualWidthIncludeSpace + (paddingLR << 1) <= clipart_width)) {
                        lPaint.setTextSize(78.0f);
                        lPaint.getTextBounds(spaceWidthFixString + aData + spaceWidthFixString, 0,
                                aData.length() + (spaceWidthFixString.length() << 1), bounds);
                        lPaint.getTextBounds(spaceWidthFixString, 0, spaceWidthFixString.length(),
                                spaceWidthFixRect);
                        actualWidthIncludeSpace = bounds.width()
                                - (spaceWidthFixRect.width() << 1);
                    }
                    // Center the text vertically
                    lTextY = (clipart_height - (lPaint.ascent() + lPaint.descent())) / 2.0f;
                    // The background is centered on the x anchor and spans the measured width plus
                    // padding on each side. A centered 100 px text with padding 10 in width 400
                    // gives 140..260. With left alignment the anchor is 0, so half the background
                    // falls outside the bitmap.
                    if (bg != null) {
                        bg.setBounds((int) lTextX - (actualWidthIncludeSpace >> 1) - paddingLR, 0, (int) lTextX
                                + (actualWidthIncludeSpace >> 1) + paddingLR, clipart_height);                    	
                        bg.draw(lCanvas);
                    }
                    LogUtils.criticalLog("VE_LITE", "drawing title = " + aData);
                    // Drawn at the anchor using the paint's alignment, so the text lines up with
                    // the background bounds above.
                    lCanvas.drawText(aData, lTextX, lTextY, lPaint);
                }
            }

            // ARGB_8888 uses 4 bytes per pixel, so this buffer fits the whole bitmap. The bitmap
            // is recycled only after its pixels are copied, and is not used after that.
            ByteBuffer lByteBuffer = ByteBuffer
                    .allocate(clipart_width * clipart_height * 4);
            lBitmap.copyPixelsToBuffer(lByteBuffer);
            lBitmap.recycle();

            // A new String copy of the text is kept; empty text is stored as null.
            if (aData != null && aData.length() > 0) {
                data = new String(aData);
            } else {
                data = null;
            }

            // Writes the pixels to a new file and repoints Filepath at it; the previous raw file
            // is not deleted here.
            saveDataInRAWFile(lByteBuffer.array());
        }
    }
    
    /**
     * saveDataInRAWFile clears this flag each time it writes a file.
     */
    public boolean isAssetResource() {
        return mAssetResource;
    }
    
    public void setAssetResource(boolean flag) {
        mAssetResource = flag;
    }
    
    public int getCaptionTextAlignment() {
        return mCaptionTextAlignment;
    }
    /**
     * Returns a new raw caption file path named after the current time.
     */
    public String getNewRawFilePath() {
         // Builds a path in the same format as saveDataInRAWFile without creating the file. Calls
         // within the same millisecond return the same path.
         return RAW_FILES_SD_PATH + RAW_FILE_PREFIX + System.currentTimeMillis() + RAW_FILE_SUFFIX;
    }
    
    public String getFilePath() {
        return Filepath;
    }
    
    public void setCaptionID(int id) {
        mCaptionID = id;
    }
    
    public int getCaptionID() {
        return mCaptionID;
    }
}
