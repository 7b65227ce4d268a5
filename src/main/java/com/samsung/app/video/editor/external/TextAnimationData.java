/*
 * Holds one text animation as public fields: a frame span, a type and interpolation code, and
 * start and end values for alpha, translation, scale and rotation. Setters fill each group, and
 * the copy constructor duplicates another instance field by field. Defaults of 1 for alpha and
 * scale and 0 elsewhere leave the text unchanged. Scale and rotation share mPivotX and mPivotY, so
 * whichever of setScaleRange or setRotationRange runs last sets the pivot.
 */
package com.samsung.app.video.editor.external;

import java.io.Serializable;

public class TextAnimationData implements Serializable {

    /**
     * Fixed so Java serialization does not derive an identifier from the class shape, keeping
     * stored instances loadable across compatible changes.
     */
    private static final long serialVersionUID = -2492246599724771034L;
    public int mAnimationType = 0;
    // alpha
    public float mStartAlpha = 1.0f; /* 0.0 ~ 1.0 */
    public float mEndAlpha = 1.0f; /* 0.0 ~ 1.0 */
    // frame time
    public int mStartFrame;
    public int mEndFrame;
    public int mInterpolation = 0;
    // translate
    public float mStartTranslateX; /* in pixels */
    public float mEndTranslateX; /* in pixels */
    public float mStartTranslateY; /* in pixels */
    public float mEndTranslateY; /* in pixels */
    // scale
    public float mStartScaleX = 1.0f;
    public float mEndScaleX = 1.0f;
    public float mStartScaleY = 1.0f;
    public float mEndScaleY = 1.0f;
    // rotation
    public float mStartRotate; /* angle*/
    public float mEndRotate; /* angle*/
    public float mPivotX; /* in pixels */
    public float mPivotY; /* in pixels */

    /**
     * Accepted types are 0 to 4, so 5 or -1 becomes 0; frames and interpolation are stored as
     * given, with no ordering check.
     */
    public void setAnimationType(int startFrame, int endFrame, int animationType, int interpolation) {
        // out-of-range types fall back to no animation
        if ((animationType < 0) || (animationType >= 5))
            animationType = 0;
        mStartFrame = startFrame;
        mEndFrame = endFrame;
        mAnimationType = animationType;
        mInterpolation = interpolation;
    }

    /**
     * 
     * @param startAlpha between 0.0 ~ 1.0
     * @param endAlpha between 0.0 ~ 1.0
     */
    public void setAlphaRange(float startAlpha, float endAlpha) {
        // Clamps one side of each value: start is raised to at least 0 and end lowered to at most
        // 1, so (-0.5, 1.5) becomes 0 and 1 while (0.5, 0.2) is kept.
        mStartAlpha = Math.max(startAlpha, 0.0f);
        mEndAlpha = Math.min(endAlpha, 1.0f);
    }

    public void setTranslateRange(float startX, float endX, float startY, float endY) {
        mStartTranslateX = startX;
        mEndTranslateX = endX;
        mStartTranslateY = startY;
        mEndTranslateY = endY;
    }

    public void setScaleRange(float startScaleX, float endScaleX, float startScaleY, float EndScaleY,
            float pivotX, float pivotY) {
        mStartScaleX = startScaleX;
        mEndScaleX = endScaleX;
        mStartScaleY = startScaleY;
        mEndScaleY = EndScaleY;
        mPivotX = pivotX;
        mPivotY = pivotY;
    }

    public void setRotationRange(float startAngle, float endAngle, float pivotX, float pivotY) {
        mStartRotate = startAngle;
        mEndRotate = endAngle;
        mPivotX = pivotX;
        mPivotY = pivotY;
    }

    public TextAnimationData() {
        
    }
    
    /**
     * Copies primitive fields one by one, so the new instance shares no state with anim; a null
     * anim throws.
     */
    public TextAnimationData(TextAnimationData anim) {
        mStartFrame = anim.mStartFrame;
        mEndFrame = anim.mEndFrame;
        mAnimationType = anim.mAnimationType;
        mInterpolation = anim.mInterpolation;
        // alpha
        mStartAlpha = anim.mStartAlpha;
        mEndAlpha = anim.mEndAlpha;
        // translate
        mStartTranslateX= anim.mStartTranslateX;
        mEndTranslateX = anim.mEndTranslateX;
        mStartTranslateY = anim.mStartTranslateY;
        mEndTranslateY = anim.mEndTranslateY;
        //scale
        mStartScaleX = anim.mStartScaleX;
        mEndScaleX = anim.mEndScaleX;
        mStartScaleY = anim.mStartScaleY;
        mEndScaleY = anim.mEndScaleY;
        // rotation
        mStartRotate = anim.mStartRotate;
        mEndRotate = anim.mEndRotate;
        mPivotX = anim.mPivotX;
        mPivotY = anim.mPivotY;
    }
}
