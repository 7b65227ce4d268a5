/*
 * Serializable record of one bitmap animation: the frame range it plays within its element, a
 * saved original range, the index range it uses in a PNG template, the template file name and
 * where the template is loaded from. The public fields and the accessors read and write the same
 * values, so callers can use either.
 */
package com.samsung.app.video.editor.external;

import java.io.Serializable;

public class BitmapAnimationData implements Serializable {

    /**
     * A fixed value, so Java serialization does not fall back to a compiler-computed default that
     * would change whenever the class shape changes.
     */
    private static final long serialVersionUID = -8274898564769998436L;
    public int                bitmap_animation_start_frame;
    public int                bitmap_animation_end_frame;
    public int                startIndexInTemplate;
    public int                endIndexInTemplate;
    public int                currentIndexInTemplate;
    public String             pngTemplateFileName;
    /**
     * Kept apart from bitmap_animation_start_frame and bitmap_animation_end_frame: only the
     * Original accessors and the copy constructor touch these, so the working range can change
     * while this pair keeps its own values.
     */
    private int              mOriginalStartFrameWithinElement, mOriginalEndFrameWithinElement;

    /**
     * Flag for denoting whether the template is from the Apk assets or from SD
     * card (true for APK and false for SD card)
     */
    private boolean           mAssetResource = false;
    
    /**
     * Copies field by field; a null argument throws NullPointerException. The template name String
     * is shared, which is harmless because String is immutable.
     */
    public BitmapAnimationData(BitmapAnimationData mAnimationsData) {
        bitmap_animation_start_frame = mAnimationsData.bitmap_animation_start_frame;
        bitmap_animation_end_frame = mAnimationsData.bitmap_animation_end_frame;

        pngTemplateFileName = mAnimationsData.pngTemplateFileName;

        startIndexInTemplate = mAnimationsData.startIndexInTemplate;
        endIndexInTemplate = mAnimationsData.endIndexInTemplate;
        mAssetResource = mAnimationsData.mAssetResource;
        
        mOriginalStartFrameWithinElement = mAnimationsData.mOriginalStartFrameWithinElement;
        mOriginalEndFrameWithinElement = mAnimationsData.mOriginalEndFrameWithinElement;
    }

    public BitmapAnimationData() {
    }

    /**
     * Writes the same public field that other code may set directly, so the accessor and the field
     * are interchangeable.
     */
    public void setStartFrameWithinElement(int frame) {
        bitmap_animation_start_frame = frame;
    }

    public int getStartFrameWithinElement() {
        return bitmap_animation_start_frame;
    }

    public void setEndFrameWithinElement(int frame) {
        bitmap_animation_end_frame = frame;
    }

    public int getEndFrameWithinElement() {
        return bitmap_animation_end_frame;
    }

    public void setOriginalStartFrameWithinElement(int frame) {
        mOriginalStartFrameWithinElement = frame;
    }

    public int getOriginalStartFrameWithinElement() {
        return mOriginalStartFrameWithinElement;
    }

    public void setOriginalEndFrameWithinElement(int frame) {
        mOriginalEndFrameWithinElement = frame;
    }

    public int getOriginalEndFrameWithinElement() {
        return mOriginalEndFrameWithinElement;
    }

    public void setPNGTemplate(String template) {
        pngTemplateFileName = template;
    }

    /**
     * The parameter is called startFrame, but the value is stored as an index into the template,
     * not as an element frame.
     */
    public void setStartIndexInTemplate(int startFrame) {
        startIndexInTemplate = startFrame;
    }

    public void setEndIndexInTemplate(int endFrame) {
        endIndexInTemplate = endFrame;
    }
    
    public boolean isAssetResource() {
        return mAssetResource;
    }
    
    public void setAssetResource(boolean flag) {
        mAssetResource = flag; 
    }

}
