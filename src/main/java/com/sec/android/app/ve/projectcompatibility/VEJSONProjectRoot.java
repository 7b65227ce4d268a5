/*
 * Stores a project as a JSON object whose top-level values are a theme code, a duration, a name
 * and a unique ID, plus five arrays of media elements, background audio, sound effects,
 * voice-overs and captions. Setters and adders write straight into the object itself, so its
 * serialized text is the project and can be parsed back through the string constructor. Getters
 * catch JSON errors, print a stack trace and return 0 or null for an absent key, and the copy
 * constructor relies on those fallbacks.
 */
package com.sec.android.app.ve.projectcompatibility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VEJSONProjectRoot extends JSONObject {
	// A public constructor for VEJSONProjectRoot class
	public VEJSONProjectRoot(String projectInText) throws JSONException {
		// Parses the text with JSONObject, throwing JSONException when the text is malformed.
		super(projectInText);
	}

	// A protected copy constructor for VEJSONProjectRoot class
	protected VEJSONProjectRoot(VEJSONProjectRoot veJSONProjectRootToCopy) {
		// Starts from an empty object and rebuilds it through the public setters and adders. A
		// source with no THEME_NAME still gets THEME_NAME 0 here, because getTheme falls back to
		// 0. A null name or ID passed to put removes the key, so those stay absent.
		try {
			this.setTheme(veJSONProjectRootToCopy.getTheme());
			this.setProjectDuration(veJSONProjectRootToCopy.getProjectDuration());
			this.setProjectName(veJSONProjectRootToCopy.getProjectName());
			this.setUniqueProjectID(veJSONProjectRootToCopy.getUniqueProjectID());
			// Each list getter returns null when its key is missing, so a source with no captions,
			// for example, simply skips that loop.
			JSONArray mediaElementList = veJSONProjectRootToCopy.getMediaElementList();
			if (mediaElementList != null) {
				for (int ctr = 0; ctr < mediaElementList.length(); ctr++) {
					// getJSONObject throws if an entry is not an object, which jumps to the catch
					// below.
					this.addMediaElement(new VEJSONMediaElement(mediaElementList.getJSONObject(ctr)));
				}
			}
			JSONArray bgmAudioElementList = veJSONProjectRootToCopy.getBGMAudioElementList();
			if (bgmAudioElementList != null) {
				for (int ctr = 0; ctr < bgmAudioElementList.length(); ctr++) {
					this.addBGMAudioElement(new VEJSONAudioElement(bgmAudioElementList.getJSONObject(ctr)));
				}
			}
			JSONArray soundEffectAudioElementList = veJSONProjectRootToCopy.getSoundEffectAudioElementList();
			if (soundEffectAudioElementList != null) {
				for (int ctr = 0; ctr < soundEffectAudioElementList.length(); ctr++) {
					this.addSoundEffectAudioElement(new VEJSONAudioElement(soundEffectAudioElementList.getJSONObject(ctr)));
				}
			}
			JSONArray voiceOverAudioElementList = veJSONProjectRootToCopy.getVoiceOverAudioElementList();
			if (voiceOverAudioElementList != null) {
				for (int ctr = 0; ctr < voiceOverAudioElementList.length(); ctr++) {
					this.addVoiceOverAudioElement(new VEJSONAudioElement(voiceOverAudioElementList.getJSONObject(ctr)));
				}
			}
			JSONArray captionList = veJSONProjectRootToCopy.getCaptionList();
			if (captionList != null) {
				for (int ctr = 0; ctr < captionList.length(); ctr++) {
					this.addCaption(new VEJSONCaption(captionList.getJSONObject(ctr)));
				}
			}
		} catch (JSONException jException) {
			// An exception here ends the copy early: every list after the failing entry is left
			// out of the new project.
			jException.printStackTrace();
		}
	}
	
	public VEJSONProjectRoot() throws JSONException{
		super();
	}
	
	/**
	 * Shared by the three audio adders. It appends to the array under arrayName, or first creates
	 * that array and stores it when the key is missing or holds a non-array value, which put then
	 * overwrites.
	 */
	private void addAudioElement(VEJSONAudioElement audioElement, String arrayName) {
		JSONArray audioArray;
		try {
			audioArray = getJSONArray(arrayName);
		} catch (JSONException jException) {
			audioArray = new JSONArray();
			try {
				// The new array is stored before the append below; the object holds a reference to
				// it, so the element appended afterwards is still part of the project.
				this.put(arrayName, audioArray);
			} catch (JSONException jException2) {
				jException2.printStackTrace();
			}
		}
		// Example: the first addBGMAudioElement on an empty project creates BGM_ARRAY with length
		// 1, and a second call finds that array and brings it to length 2.
		audioArray.put(audioElement);
	}
	
	/**
	 * JSON key names; text given to the string constructor must use exactly these keys for the
	 * getters to find its values.
	 */
	public static final String PROJECT_DURATION = "PROJECT_DURATION";
	public static final String THEME_NAME ="THEME_NAME";
	public static final String ELEMENT_ARRAY = "ELEMENT_ARRAY";
	public static final String CAPTION_LIST = "CAPTION_LIST";
	public static final String PROJECT_NAME = "PROJECT_NAME";
	public static final String BGM_ARRAY = "BGM_ARRAY";
	public static final String SOUND_ARRAY = "SOUND_ARRAY";
	public static final String VOICEOVER_ARRAY = "VOICEOVER_ARRAY";
	public static final String PROJECT_UNIQUE_ID = "PROJECT_UNIQUE_ID";
	
	public void setTheme(int themeCode) {
		try {
			this.put(THEME_NAME, themeCode);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}

	public int getTheme() {
		// Stays 0 when THEME_NAME is absent or not numeric.
		int themeCode = 0;
		try {
			themeCode = this.getInt(THEME_NAME);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return themeCode;
	}
	
	public void setProjectDuration(int projectDuration) {
		try {
			this.put(PROJECT_DURATION, projectDuration);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}

	public int getProjectDuration() {
		int projectDuration = 0;
		try {
			projectDuration = this.getInt(PROJECT_DURATION);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return projectDuration;
	}
	
	public void setProjectName(String projectName) {
		try {
			this.put(PROJECT_NAME, projectName);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}

	public String getProjectName() {
		// Stays null when PROJECT_NAME is absent, so callers must handle null.
		String projectName = null;
		try {
			projectName = this.getString(PROJECT_NAME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return projectName;
	}

	public void setUniqueProjectID(String uniqueProjectID) {
		try {
			this.put(PROJECT_UNIQUE_ID, uniqueProjectID);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	
	public String getUniqueProjectID() {
		String uniqueProjectID = null;
		try {
			uniqueProjectID = this.getString(PROJECT_UNIQUE_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return uniqueProjectID;
	}

	/**
	 * Same create-or-append rule as addAudioElement, applied to ELEMENT_ARRAY.
	 */
	public void addMediaElement(VEJSONMediaElement mediaElement) {
		JSONArray mediaElementArray;
		try {
			mediaElementArray = getJSONArray(ELEMENT_ARRAY);
		} catch (JSONException jException) {
			mediaElementArray = new JSONArray();
			try {
				this.put(ELEMENT_ARRAY, mediaElementArray);
			} catch (JSONException jException2) {
				jException2.printStackTrace();
			}
		}
		mediaElementArray.put(mediaElement);
	}

	/**
	 * Returns the stored array itself, so changes made to the result change this project; null
	 * when ELEMENT_ARRAY is absent.
	 */
	public JSONArray getMediaElementList() {
		JSONArray mediaElementArray = null;
		try {
			mediaElementArray = getJSONArray(ELEMENT_ARRAY);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return mediaElementArray;
	}
	
	public void addBGMAudioElement(VEJSONAudioElement audioElement) {
		addAudioElement(audioElement, BGM_ARRAY);
	}
	
	public JSONArray getBGMAudioElementList() {
		JSONArray bgmAudioElementArray = null;
		try {
			bgmAudioElementArray = getJSONArray(BGM_ARRAY);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return bgmAudioElementArray;
	}
	
	public void addSoundEffectAudioElement(VEJSONAudioElement audioElement) {
		addAudioElement(audioElement, SOUND_ARRAY);
	}
	
	public JSONArray getSoundEffectAudioElementList() {
		JSONArray soundEffectAudioElementArray = null;
		try {
			soundEffectAudioElementArray = getJSONArray(SOUND_ARRAY);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return soundEffectAudioElementArray;
	}

	public void addVoiceOverAudioElement(VEJSONAudioElement audioElement) {
		addAudioElement(audioElement, VOICEOVER_ARRAY);
	}
	
	public JSONArray getVoiceOverAudioElementList() {
		JSONArray VoiceOverAudioElementArray = null;
		try {
			VoiceOverAudioElementArray = getJSONArray(VOICEOVER_ARRAY);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return VoiceOverAudioElementArray;
	}
	
	/**
	 * Same create-or-append rule as addAudioElement, applied to CAPTION_LIST.
	 */
	public void addCaption(VEJSONCaption Caption) {
		
		JSONArray captionArray;
		try {
			captionArray = getJSONArray(CAPTION_LIST);
		} catch (JSONException jException) {
			captionArray = new JSONArray();
			try {
				this.put(CAPTION_LIST, captionArray);
			} catch (JSONException jException2) {
				jException2.printStackTrace();
			}
		}

        captionArray.put(Caption);
	}
	
	/**
	 * Returns null when no caption was ever added or parsed.
	 */
	public JSONArray getCaptionList() {
		JSONArray captionArray = null;
		try {
			captionArray = getJSONArray(CAPTION_LIST);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return captionArray;
	}
}
