package com.sec.android.app.ve.projectcompatibility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains all the properties of the every animation within an animation element
 */
public class VEJSONAnimation extends JSONObject {

    /**
     * Constructor for the class, can be used to create a new object
     */
    public VEJSONAnimation() {
        super();
    }

    /**
     * Constructor for the class, creates a new object from the passed object
     * 
     * @param jsonObject
     *            Object from which new object needs to be created
     * @exception JSONException
     *                Returns exception thrown by json parser
     */
    protected VEJSONAnimation(JSONObject jsonObject) throws JSONException {
        super(jsonObject.toString());
    }

    /**
     * Function to set the type of the animation
     * 
     * @param animationType
     *            Type of the animation
     */
    public void setAnimationType(int animationType) {
        try {
            this.put("ANIM_TYPE", (int) animationType);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the type of the animation
     * 
     * @return Type of the animation
     */
    public int getAnimationType() {
        int animationType = 0;
        try {
            animationType = this.getInt("ANIM_TYPE");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return animationType;
    }

    /**
     * Function to set the start frame of the animation
     * 
     * @param startFrame
     *            Start frame of the animation
     */
    public void setAnimationStartFrame(int startFrame) {
        try {
            this.put("ANIM_START", (int) startFrame);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the start frame of the animation
     * 
     * @return start frame of the animation
     */
    public int getAnimationStartFrame() {
        int animationStartFrame = 0;
        try {
            animationStartFrame = this.getInt("ANIM_START");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return animationStartFrame;
    }

    /**
     * Function to set the end frame of the animation
     * 
     * @param endFrame
     *            End frame of the animation
     */
    public void setAnimationEndFrame(int endFrame) {
        try {
            this.put("ANIM_END", (int) endFrame);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the end frame of the animation
     * 
     * @return End frame of the animation
     */
    public int getAnimationEndFrame() {
        int animationEndFrame = 0;
        try {
            animationEndFrame = this.getInt("ANIM_END");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return animationEndFrame;
    }

    /**
     * Function to set the Interpolation property of the animation
     * 
     * @param interpolationType
     *            Interpolation of the animation
     */
    public void setAnimationInterpolation(int interpolationType) {
        try {
            this.put("ANIM_INTERPOLATION", (int) interpolationType);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the Interpolation property of the animation
     * 
     * @return Interpolation of the animation
     */
    public int getAnimationInterpolation() {
        int animationInpterpolation = 0;
        try {
            animationInpterpolation = this.getInt("ANIM_INTERPOLATION");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return animationInpterpolation;
    }

    /**
     * Function to set the alpha property of the animation
     * 
     * @param alphaStartValue
     *            Start Alpha value of the animation
     * @param alphaEndValue
     *            End Alpha value of the animation
     */
    public void setAlpha(float alphaStartValue, float alphaEndValue) {
        try {
            this.put("ALPHA_START", (float) alphaStartValue);
            this.put("ALPHA_END", (float) alphaEndValue);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the start alpha value of the animation
     * 
     * @return Start alpha value of the animation
     */
    public float getStartAlpha() {
        float startAlpha = 1.0f;
        try {
            startAlpha = (float) this.getDouble("ALPHA_START");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return startAlpha;
    }

    /**
     * Function to get the end alpha value of the animation
     * 
     * @return End alpha value of the animation
     */
    public float getEndAlpha() {
        float endAlpha = 1.0f;
        try {
            endAlpha = (float) this.getDouble("ALPHA_END");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return endAlpha;
    }

    /**
     * Function to set the Scale property of the animation
     * 
     * @param scaleStartValueX
     *            Start Scale value of X-axis of the animation
     * @param scaleEndValueX
     *            End Scale value of X-axis of the animation
     * @param scaleStartValueY
     *            Start Scale value of Y-axis of the animation
     * @param scaleEndValueY
     *            End Scale value of Y-axis of the animation
     */
    public void setScale(float scaleStartValueX, float scaleEndValueX, float scaleStartValueY, float scaleEndValueY) {
        try {
            this.put("SCALE_START_X", (float) scaleStartValueX);
            this.put("SCALE_END_X", (float) scaleEndValueX);
            this.put("SCALE_START_Y", (float) scaleStartValueY);
            this.put("SCALE_END_Y", (float) scaleEndValueY);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the start scale value of X-axis of the animation
     * 
     * @return Start scale value of X-axis of the animation
     */
    public float getScaleStartX() {
        float scaleStartValueX = 1.0f;
        try {
            scaleStartValueX = (float) this.getDouble("SCALE_START_X");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return scaleStartValueX;
    }

    /**
     * Function to get the start scale value of Y-axis of the animation
     * 
     * @return Start scale value of Y-axis of the animation
     */
    public float getScaleStartY() {
        float scaleStartValueY = 1.0f;
        try {
            scaleStartValueY = (float) this.getDouble("SCALE_START_Y");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return scaleStartValueY;
    }

    /**
     * Function to get the end scale value of X-axis of the animation
     * 
     * @return End scale value of X-axis of the animation
     */
    public float getScaleEndX() {
        float scaleEndValueX = 1.0f;
        try {
            scaleEndValueX = (float) this.getDouble("SCALE_END_X");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return scaleEndValueX;
    }

    /**
     * Function to get the end scale value of Y-axis of the animation
     * 
     * @return End scale value of Y-axis of the animation
     */
    public float getScaleEndY() {
        float scaleEndValueY = 1.0f;
        try {
            scaleEndValueY = (float) this.getDouble("SCALE_END_Y");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return scaleEndValueY;
    }

    /**
     * Function to set the Translation property of the animation
     * 
     * @param fromValueX
     *            From value of X-axis of the animation
     * @param toValueX
     *            To value of X-axis of the animation
     * @param fromValueY
     *            From value of Y-axis of the animation
     * @param toValueY
     *            To value of Y-axis of the animation
     */
    public void setTranslations(float fromValueX, float toValueX, float fromValueY, float toValueY) {
        try {
            this.put("TRANSLATION_FROM_X", (float) fromValueX);
            this.put("TRANSLATION_TO_X", (float) toValueX);
            this.put("TRANSLATION_FROM_Y", (float) fromValueY);
            this.put("TRANSLATION_TO_Y", (float) toValueY);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the from value of X-axis of the animation
     * 
     * @return From value of X-axis of the animation
     */
    public float getTranslateStartX() {
        float fromValueX = 0.0f;
        try {
            fromValueX = (float) this.getDouble("TRANSLATION_FROM_X");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return fromValueX;
    }

    /**
     * Function to get the from value of Y-axis of the animation
     * 
     * @return From value of Y-axis of the animation
     */
    public float getTranslateStartY() {
        float fromValueY = 0.0f;
        try {
            fromValueY = (float) this.getDouble("TRANSLATION_FROM_Y");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return fromValueY;
    }

    /**
     * Function to get the to value of X-axis of the animation
     * 
     * @return To value of X-axis of the animation
     */
    public float getTranslateEndX() {
        float toValueX = 0.0f;
        try {
            toValueX = (float) this.getDouble("TRANSLATION_TO_X");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return toValueX;
    }

    /**
     * Function to get the to value of Y-axis of the animation
     * 
     * @return to value of Y-axis of the animation
     */
    public float getTranslateEndY() {
        float toValueY = 0.0f;
        try {
            toValueY = (float) this.getDouble("TRANSLATION_TO_Y");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return toValueY;
    }

    /**
     * Function to set the Rotation property of the animation
     * 
     * @param fromValue
     *            From value of the animation
     * @param toValue
     *            To value of the animation
     */
    public void setRotation(float fromValue, float toValue) {
        try {
            this.put("ROTATION_START", (float) fromValue);
            this.put("ROTATION_END", (float) toValue);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the from value of the animation
     * 
     * @return From value of the animation
     */
    public float getRotationStart() {
        float rotationStart = 0.0f;
        try {
            rotationStart = (float) this.getDouble("ROTATION_START");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return rotationStart;
    }

    /**
     * Function to get the to value of the animation
     * 
     * @return To value of the animation
     */
    public float getRotationEnd() {
        float rotationEnd = 0.0f;
        try {
            rotationEnd = (float) this.getDouble("ROTATION_END");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return rotationEnd;
    }
}
