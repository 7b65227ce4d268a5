/*
 * Wraps one blend-animation record as a JSON object and reads and writes its values under fixed
 * key names from VEJSONKeyDefinitions. Start and end frames are each stored as a current and
 * original pair, and a PNG filename template is stored with a start and end index into it. Every
 * accessor catches JSONException, prints the stack trace and falls back to a default instead of
 * throwing, so a missing key reads as 0 or null.
 */
package com.sec.android.app.ve.projectcompatibility;

import org.json.JSONException;
import org.json.JSONObject;

public class VEJSONBitmapBlendAnimation extends JSONObject {

	public VEJSONBitmapBlendAnimation(){
	}
	/**
	 * Serialises the source and parses the text back, so this wrapper holds its own parsed
	 * key-value tree and later puts on it do not change jsonObj.
	 */
	protected VEJSONBitmapBlendAnimation(JSONObject jsonObj) throws JSONException {
		super (jsonObj.toString());
	}
	/**
	 * Writes the current and original start frame in one call so the pair stays in step; a second
	 * call replaces both values.
	 */
	public void setStartFrameWithinElement(int currentStartFrame, int originalStartFrame){
		try {
			put(VEJSONKeyDefinitions.BLENDING_FILES_CURRENT_START_FRAME, currentStartFrame);
			put(VEJSONKeyDefinitions.BLENDING_FILES_ORIG_START_FRAME, originalStartFrame);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns 0 when the key is absent, so an unset frame cannot be told apart from frame 0.
	 */
	public int getCurrentStartFrameWithinElement(){
		int i = 0;
		try {
			i = getInt(VEJSONKeyDefinitions.BLENDING_FILES_CURRENT_START_FRAME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}
	public int getOriginalStartFrameWithinElement(){
		int i = 0;
		try {
			i = getInt(VEJSONKeyDefinitions.BLENDING_FILES_ORIG_START_FRAME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}
	public void setEndFrameWithinElement(int currentEndFrame, int originalEndFrame){
		try {
			put(VEJSONKeyDefinitions.BLENDING_FILES_CURRENT_END_FRAME, currentEndFrame);
			put(VEJSONKeyDefinitions.BLENDING_FILES_ORIG_END_FRAME, originalEndFrame);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getCurrentEndFrameWithinElement(){
		int i = 0;
		try {
			i = getInt(VEJSONKeyDefinitions.BLENDING_FILES_CURRENT_END_FRAME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}
	public int getOriginalEndFrameWithinElement(){
		int i = 0;
		try {
			i = getInt(VEJSONKeyDefinitions.BLENDING_FILES_ORIG_END_FRAME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}
	public void setFilenameTemplateForBlendingBitmap(String pngTemplateFileName){
		try {
			put(VEJSONKeyDefinitions.BLENDING_FILES_PNG_FILE_NAME, pngTemplateFileName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns null, not an empty string, when no template has been set.
	 */
	public String getFilenameTemplateForBlendingBitmap(){
		String str = null;
		try {
			str = getString(VEJSONKeyDefinitions.BLENDING_FILES_PNG_FILE_NAME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}
	public void setStartIndexInTemplate(int startIndexInTemplate){
		try {
			put(VEJSONKeyDefinitions.BLENDING_FILES_START_INDEX, startIndexInTemplate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Like the other int getters here, a missing index reads as 0.
	 */
	public int getStartIndexInTemplate(){
		int i = 0;
		try {
			i = getInt(VEJSONKeyDefinitions.BLENDING_FILES_START_INDEX);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}
	public void setEndIndexInTemplate(int endIndexInTemplate){
		try {
			put(VEJSONKeyDefinitions.BLENDING_FILES_END_INDEX, endIndexInTemplate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getEndIndexInTemplate(){
		int i = 0;
		try {
			i = getInt(VEJSONKeyDefinitions.BLENDING_FILES_END_INDEX);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

}
