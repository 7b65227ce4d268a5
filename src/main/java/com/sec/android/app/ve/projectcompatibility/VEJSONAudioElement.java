package com.sec.android.app.ve.projectcompatibility;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains all the properties of the audio element
 */
public class VEJSONAudioElement extends JSONObject {

    /**
     * Constructor for the class, can be used to create a new object
     */
    public VEJSONAudioElement() {
        super();
    }

    /**
     * Constructor for the class, creates a new object from the passed object
     * 
     * @param jTemp
     *            Object from which new object needs to be created
     */
    protected VEJSONAudioElement(JSONObject jTemp) {
        JSONArray jProp = null;
        JSONObject jTransition;
        Object objValue;
        String objKey;
        try {
            Iterator<String> keyListIt = jTemp.keys();
            if (keyListIt != null) {
                while (keyListIt.hasNext()) {
                    objKey = keyListIt.next();
                    if ("EFFECTS_LIST".equals(objKey)) {
                        jProp = getAudioEffectList(jTemp);
                        if (jProp != null) {
                            for (int i = 0; i < jProp.length(); i++) {
                                addAudioEffect(new VEJSONAudioEffect(jProp.getJSONObject(i)));
                            }
                        }
                    } else if ("TRANSITION".equals(objKey)) {
                        jTransition = getAudioTransition(jTemp);
                        setAudioTransition(new VEJSONAudioTransition(jTransition));
                    } else {
                        objValue = jTemp.get(objKey);
                        this.put(objKey, objValue);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Function to set the file path property of the audio element
     * 
     * @param path
     *            file path which needs to be set
     */
    public void setFilePath(String path) {
        try {
            this.put("ELEMENT_FILE_PATH", path);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the file path property of the audio element
     * 
     * @return file path
     */
    public String getFilePath() {
        String path = null;
        try {
            path = this.getString("ELEMENT_FILE_PATH");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return path;
    }

    /**
     * Function to set the storyboard start time property of the audio element
     * 
     * @param keyStartTime
     *            storyboard start time
     */
    public void setStoryboardStartTime(int keyStartTime) {
        try {
            this.put("STORYBOARD_START_TIME", (int) keyStartTime);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the storyboard start time property of the audio element
     * 
     * @return storyboard start time
     */
    public int getStoryboardStartTime() {
        int keyStartTime = 0;
        try {
            keyStartTime = this.getInt("STORYBOARD_START_TIME");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return keyStartTime;
    }

    /**
     * Function to set the storyboard end time property of the audio element
     * 
     * @param keyEndTime
     *            storyboard end time
     */
    public void setStoryboardEndTime(int keyEndTime) {
        try {
            this.put("STORYBOARD_END_TIME", (int) keyEndTime);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the storyboard end time property of the audio element
     * 
     * @return storyboard end time
     */
    public int getStoryboardEndTime() {
        int keyEndTime = 0;
        try {
            keyEndTime = this.getInt("STORYBOARD_END_TIME");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return keyEndTime;
    }

    /**
     * Function to set the duration property of the audio element
     * 
     * @param keyStartTime
     *            Duration of the audio element
     */
    public void setDuration(int keyStartTime) {
        try {
            this.put("ELEMENT_DURATION", (int) keyStartTime);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the duration property of the audio element
     * 
     * @return Duration of the audio element
     */
    public int getDuration() {
        int duration = 0;
        try {
            duration = this.getInt("ELEMENT_DURATION");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return duration;
    }

    /**
     * Function to add an effect to the effect list property of the audio element
     * 
     * @param audioEffectProp
     *            Audio effects class object
     */
    public void addAudioEffect(VEJSONAudioEffect audioEffectProp) {
        JSONArray jarray = null;
        try {
            jarray = this.getJSONArray("EFFECTS_LIST");
        } catch (JSONException e) {
            jarray = new JSONArray();
            try {
                this.put("EFFECTS_LIST", jarray);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        jarray.put(audioEffectProp);
    }

    /**
     * Function to get the effect list property of the audio element
     * 
     * @return Effect list property
     */
    public JSONArray getAudioEffectList() {
        return getAudioEffectList(this);
    }

    /**
     * Function to set the display name of the audio element
     * 
     * @param displayName
     *            Display name
     */
    public void setDisplayName(String displayName) {
        try {
            this.put("AUDIO_DISPLAY_NAME", displayName);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the display name of the audio element
     * 
     * @return Display name
     */
    public String getDisplayName() {
        String displayName = null;
        try {
            displayName = this.getString("AUDIO_DISPLAY_NAME");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return displayName;
    }

    /**
     * Function to set the transition property of the audio element
     * 
     * @param audioTransition
     *            Audio transition class object
     */
    public void setAudioTransition(VEJSONAudioTransition audioTransition) {
        try {
            this.put("TRANSITION", (VEJSONAudioTransition) audioTransition);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the transition property of the audio element
     * 
     * @return Audio transition
     */
    public VEJSONAudioTransition getAudioTransition() {
        return (VEJSONAudioTransition) getAudioTransition(this);
    }

    /**
     * Function to set the volume level of the audio element
     * 
     * @param volumeLevel
     *            Volume level
     */
    public void setVolumeLevel(int volumeLevel) {
        try {
            this.put("VOLUME_LEVEL", (int) volumeLevel);
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
    }

    /**
     * Function to get the volume level of the audio element
     * 
     * @return Volume level
     */
    public int getVolumeLevel() {
        int volumeLevel = 0;
        try {
            volumeLevel = this.getInt("VOLUME_LEVEL");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return volumeLevel;
    }

    private static JSONArray getAudioEffectList(JSONObject audioElement) {
        JSONArray jAudioEffecList = null;
        try {
            jAudioEffecList = (JSONArray) audioElement.getJSONArray("EFFECTS_LIST");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return jAudioEffecList;
    }

    private static JSONObject getAudioTransition(JSONObject audioElement) {
        JSONObject jTransition = null;
        try {
            jTransition = (JSONObject) audioElement.getJSONObject("TRANSITION");
        } catch (JSONException jException) {
            jException.printStackTrace();
        }
        return jTransition;
    }
}
