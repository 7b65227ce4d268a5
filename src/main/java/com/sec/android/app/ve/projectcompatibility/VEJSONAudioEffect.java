package com.sec.android.app.ve.projectcompatibility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains all the properties of the audio effect
 */
public class VEJSONAudioEffect extends JSONObject {
    /**
     * Constructor for the class, can be used to create a new object
     */
    public VEJSONAudioEffect() {
        super();
    }

    /**
     * Constructor for the class, creates a new object from the passed object
     * 
     * @param jTemp
     *            Object from which new object needs to be created
     * @exception JSONException
     *                Returns exception thrown by json parser
     */
    protected VEJSONAudioEffect(JSONObject jTemp) throws JSONException {
        super(jTemp.toString());
    }

    /**
     * Function to set the effect type for audio effect element
     * 
     * @param effectType
     *            Effect type
     */
    public void setEffectType(int effectType) {
        try {
            this.put("EFFECT_TYPE", effectType);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the effect type for audio effect element
     * 
     * @return effect type
     */
    public int getEffectType() {
        int effectType = 0;
        try {
            effectType = this.getInt("EFFECT_TYPE");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return effectType;
    }

    /**
     * Function to set the effect start time for audio effect element
     * 
     * @param startTime
     *            Effect start time
     */
    public void setEffectStartTime(int startTime) {
        try {
            this.put("EFFECT_START_TIME", startTime);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the effect start time for audio effect element
     * 
     * @return effect start time
     */
    public int getEffectStartTime() {
        int effectStartTime = 0;
        try {
            effectStartTime = this.getInt("EFFECT_START_TIME");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return effectStartTime;
    }

    /**
     * Function to set the effect end time for audio effect element
     * 
     * @param endTime
     *            Effect end time
     */
    public void setEffectEndTime(int endTime) {
        try {
            this.put("EFFECT_END_TIME", (int) endTime);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the effect end time for audio effect element
     * 
     * @return effect end time
     */
    public int getEffectEndTime() {
        int effect_endTime = 0;
        try {
            effect_endTime = this.getInt("EFFECT_END_TIME");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return effect_endTime;
    }
}
