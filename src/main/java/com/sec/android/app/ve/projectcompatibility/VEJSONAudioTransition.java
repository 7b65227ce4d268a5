/*
 * Holds one audio transition as a JSON object, with an int type under TRANSITION_TYPE and an int
 * duration under TRANSITION_DURATION. Setters put the keys and getters read them back; JSON errors
 * are printed rather than thrown.
 */
package com.sec.android.app.ve.projectcompatibility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains all the properties of the audio transition
 */
public class VEJSONAudioTransition extends JSONObject {

    public VEJSONAudioTransition() {
        super();
    }

    protected VEJSONAudioTransition(JSONObject jObj) throws JSONException {
        // Serialises the source and parses the text, so the new object holds its own entries.
        super(jObj.toString());
    }

    public void setType(int transtionType) {
        try {
            this.put("TRANSITION_TYPE", (int) transtionType);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    public int getType() {
        // Stays 0 when the key is missing, so an unset transition reads as type 0.
        int Type = 0;
        try {
            Type = this.getInt("TRANSITION_TYPE");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return Type;
    }

    public void setDuration(int transtionDuration) {
        try {
            this.put("TRANSITION_DURATION", (int) transtionDuration);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    public int getDuration() {
        // Same default: a missing duration returns 0.
        int duration = 0;
        try {
            duration = this.getInt("TRANSITION_DURATION");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return duration;
    }

}
