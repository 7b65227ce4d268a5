/*
 * Holds one caption as a JSON object: its text, raw file path, editable flag, bounding rectangle
 * with its coordinate space, storyboard frame range and reference frame rate, element id,
 * alignment, theme, font and shadow settings, default transform values, and an array of
 * animations. Each setter writes under a key from VEJSONKeyDefinitions and each getter reads it
 * back, catching JSONException, printing its stack trace and returning a fixed fallback. The copy
 * constructor walks the source's keys, copying plain values and rebuilding the animation array one
 * element at a time through VEJSONAnimation and addAnimation.
 */
package com.sec.android.app.ve.projectcompatibility;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VEJSONCaption extends JSONObject {

	public VEJSONCaption(){
	}
	protected VEJSONCaption(JSONObject jsonObj) throws JSONException {
		JSONArray jsonArray;
		Iterator<?> it;
		try {
			it = jsonObj.keys();
			if (it == null)
				return;
			// For a jsonObj with no keys the loop body never runs and the caption stays empty.
			while (it.hasNext()) {
				String key = (String) it.next();
				// Animations are re-wrapped individually; every other key is copied as is
				if (VEJSONKeyDefinitions.ANIM_ARRAY.equals(key)) {
					// Reads the array from the source object, not from this one; the static
					// overload prints a stack trace and returns null if the value under that key
					// is not an array, and the null check then skips it.
					jsonArray = getAnimationList(jsonObj);
					if (jsonArray != null) {
						for (int i = 0; i < jsonArray.length(); ++i) {
							// Each element goes through addAnimation, which creates this caption's
							// array on the first call and appends after that; an element that is
							// not an object throws JSONException, which the outer catch prints, so
							// any keys not yet visited are never copied.
							addAnimation(new VEJSONAnimation(jsonArray.getJSONObject(i)));
						}
					}
				} else {
					// Every other key, including ones this class has no accessor for, is carried
					// over under the same name.
					put(key, jsonObj.get(key));
				}
			}
		
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	public void setCaptionText(String captionText){
		try {
			put(VEJSONKeyDefinitions.CAPTION_TEXT, captionText);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public String getCaptionText(){
		String str = null;
		try {
			str = getString(VEJSONKeyDefinitions.CAPTION_TEXT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}
	
	public void setCaptionRawFilePath(String path){
		try {
			put(VEJSONKeyDefinitions.CAPTION_RAW_FILE, path);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads the key written by setCaptionRawFilePath; the method names differ but the key is the
	 * same.
	 */
	public String getRawFilePath(){
		String str = null;
		try {
			str = getString(VEJSONKeyDefinitions.CAPTION_RAW_FILE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}
	
	public void setEditable(boolean condition){
		try {
			put(VEJSONKeyDefinitions.CAPTION_EDITABLE, condition);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Defaults to true, so a caption stored without the flag reads as editable.
	 */
	public boolean isEditable(){
		boolean ret = true;
		try {
			ret = getBoolean(VEJSONKeyDefinitions.CAPTION_EDITABLE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;				
	
	}
	/**
	 * Keys are written in the order LEFT, RIGHT, TOP, BOTTOM, then the two reference sizes, which
	 * differs from the parameter order; put rejects a NaN or infinite double with JSONException,
	 * so if, say, right is NaN, LEFT is stored but RIGHT and every later key keep their old
	 * values.
	 */
	public void setCaptionRect(double left, double top, double right, double bottom,
			double coord_space_x, double coord_space_y){
		try {
			put(VEJSONKeyDefinitions.LEFT, left);
			put(VEJSONKeyDefinitions.RIGHT, right);
			put(VEJSONKeyDefinitions.TOP, top);
			put(VEJSONKeyDefinitions.BOTTOM, bottom);
			put(VEJSONKeyDefinitions.CAPTION_COORDINATE_REF_X, coord_space_x);
			put(VEJSONKeyDefinitions.CAPTION_COORDINATE_REF_Y, coord_space_y);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public double getCaptionLeftCoordinate() {
		double ret = 0;
		try {
			// A missing key yields 0, indistinguishable from an edge stored at 0.
			ret = (double)getDouble(VEJSONKeyDefinitions.LEFT);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return ret;
	}

	public double getCaptionTopCoordinate() {
		double ret = 0;
		try {
			ret = (double)getDouble(VEJSONKeyDefinitions.TOP);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return ret;
	}

	public double getCaptionRightCoordinate() {
		double ret = 0;
		try {
			ret = (double) getDouble(VEJSONKeyDefinitions.RIGHT);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return ret;	
	}

	public double getCaptionBottomCoordinate() {
		double ret = 0;
		try {
			ret = (double) getDouble(VEJSONKeyDefinitions.BOTTOM);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return ret;	
	}

	public double getCaptionCoordinateSpaceX() {
		double ret = 0;
		try {
			ret = (double) getDouble(VEJSONKeyDefinitions.CAPTION_COORDINATE_REF_X);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return ret;	

	}
	public double getCaptionCoordinateSpaceY() {
		double ret = 0;
		try {
			ret = (double) getDouble(VEJSONKeyDefinitions.CAPTION_COORDINATE_REF_Y);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return ret;	
	}
	
	public void setStoryboardStartFrame(int frame){
		try {
			put(VEJSONKeyDefinitions.STORYBOARD_START_FRAME, frame);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getStoryboardStartFrame(){
		int ret = 0;
		try {
			ret = getInt(VEJSONKeyDefinitions.STORYBOARD_START_FRAME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public void setStoryboardEndFrame(int frame){
		try {
			put(VEJSONKeyDefinitions.STORYBOARD_END_FRAME, frame);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getStoryboardEndFrame(){
		int ret = 0;
		try {
			ret = getInt(VEJSONKeyDefinitions.STORYBOARD_END_FRAME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public void setStoryboardReferenceFrameRate(int frame){
		try {
			put(VEJSONKeyDefinitions.STORYBOARD_REF_FRAMERATE, frame);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Falls back to 30 rather than 0 when no rate was stored; the storyboard start and end frame
	 * getters fall back to 0.
	 */
	public int getStoryboardReferenceFrameRate(){
		int ret = 30;
		try {
			ret = getInt(VEJSONKeyDefinitions.STORYBOARD_REF_FRAMERATE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public void setElementID(int id){
		try {
			put(VEJSONKeyDefinitions.CAPTION_ELEMENT_ID, id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getElementID(){
		int ret = 0;
		try {
			ret = getInt(VEJSONKeyDefinitions.CAPTION_ELEMENT_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	public void setCaptionAlignment(int alignment){
		try {
			put(VEJSONKeyDefinitions.CAPTION_ALIGNMENT, alignment);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getCaptionAlignment(){
		int ret = 0;
		try {
			ret = getInt(VEJSONKeyDefinitions.CAPTION_ALIGNMENT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	public void setCaptionTheme(int theme){
		try {
			put(VEJSONKeyDefinitions.CAPTION_THEME, theme);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getCaptionTheme(){
		int ret = 0;
		try {
			ret = getInt(VEJSONKeyDefinitions.CAPTION_THEME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public void setFontFilePath (String pathToFontFile){
		try {
			put(VEJSONKeyDefinitions.FONT_FILE, pathToFontFile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public String getFontFilePath(){
		String str = null;
		try {
			str = getString(VEJSONKeyDefinitions.FONT_FILE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}
	public void setFontSize(int fontSize){
		try {
			put(VEJSONKeyDefinitions.FONT_SIZE, fontSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getFontSize(){
		int ret = 0;
		try {
			ret = getInt(VEJSONKeyDefinitions.FONT_SIZE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public void setFontColor(int fontColor){
		try {
			put(VEJSONKeyDefinitions.FONT_COLOR, fontColor);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getFontColor(){
		int ret = 0;
		try {
			ret = getInt(VEJSONKeyDefinitions.FONT_COLOR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * The parameters arrive as x, y, r, color but color is written first; all four are stored as
	 * ints.
	 */
	public void setFontShadow(int x, int y, int r, int color){
		try {
			put(VEJSONKeyDefinitions.SHADOW_COLOR, color);
			put(VEJSONKeyDefinitions.SHADOW_X, x);
			put(VEJSONKeyDefinitions.SHADOW_Y, y);
			put(VEJSONKeyDefinitions.SHADOW_R, r);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getShadowX(){
		int ret = 0;
		try {
			ret = getInt(VEJSONKeyDefinitions.SHADOW_X);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	public int getShadowY(){
		int ret = 0;
		try {
			ret = getInt(VEJSONKeyDefinitions.SHADOW_Y);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	public int getShadowRadius(){
		int ret = 0;
		try {
			ret = getInt(VEJSONKeyDefinitions.SHADOW_R);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	public int getShadowColor(){
		int ret = 0;
		try {
			ret = getInt(VEJSONKeyDefinitions.SHADOW_COLOR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Float arguments widen to double for put and the getters narrow them back with a cast, so
	 * 0.1f is stored as 0.10000000149011612 and reads back as exactly 0.1f.
	 */
	public void setDefaultTranslations(float tx, float ty){
		try {
			put(VEJSONKeyDefinitions.DEFAULT_TRANSLATE_X, tx);
			put(VEJSONKeyDefinitions.DEFAULT_TRANSLATE_Y, ty);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public float getDefaultTranslationX(){
		float f = 0;
		try {
			f = (float) getDouble(VEJSONKeyDefinitions.DEFAULT_TRANSLATE_X);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return f;
	}
	public float getDefaultTranslationY(){
		float f = 0;
		try {
			f = (float) getDouble(VEJSONKeyDefinitions.DEFAULT_TRANSLATE_Y);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return f;
	}
	public void setDefaultScale(float sx, float sy){
		try {
			put(VEJSONKeyDefinitions.DEFAULT_SCALEX, sx);
			put(VEJSONKeyDefinitions.DEFAULT_SCALEY, sy);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Scale falls back to 1, the identity scale, while translation, rotation and pivot fall back
	 * to 0.
	 */
	public float getDefaultScaleX(){
		float f = 1;
		try {
			f = (float) getDouble(VEJSONKeyDefinitions.DEFAULT_SCALEX);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return f;
	}
	public float getDefaultScaleY(){
		float f = 1;
		try {
			f = (float) getDouble(VEJSONKeyDefinitions.DEFAULT_SCALEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return f;
	}
	public void setDefaultAlpha(float alpha){
		try {
			put(VEJSONKeyDefinitions.DEFAULT_ALPHA, alpha);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Alpha likewise falls back to 1 when unset.
	 */
	public float getDefaultAlpha(){
		float f = 1;
		try {
			f = (float) getDouble(VEJSONKeyDefinitions.DEFAULT_ALPHA);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return f;
	}
	public void setDefaultRotation(float rotate){
		try {
			put(VEJSONKeyDefinitions.DEFAULT_ROTATION, rotate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public float getDefaultRotation(){
		float f = 0;
		try {
			f = (float) getDouble(VEJSONKeyDefinitions.DEFAULT_ROTATION);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return f;
	}
	public void setPivotPoints(float px, float py){
		try {
			put(VEJSONKeyDefinitions.PIVOT_X, px);
			put(VEJSONKeyDefinitions.PIVOT_Y, py);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public float getPivotX(){
		float f = 0;
		try {
			f = (float) getDouble(VEJSONKeyDefinitions.PIVOT_X);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return f;
	}
	public float getPivotY(){
		float f = 0;
		try {
			f = (float) getDouble(VEJSONKeyDefinitions.PIVOT_Y);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return f;
	}

	/**
	 * Any failure of getJSONArray, whether the key is absent or holds a non-array, is treated as
	 * the first-animation case: a new empty array is stored under ANIM_ARRAY, replacing any
	 * non-array value, and the animation is appended to it; later calls find that array and append
	 * in call order.
	 */
	public void addAnimation(VEJSONAnimation anim){
		JSONArray ja = null;
		try {
			ja = getJSONArray(VEJSONKeyDefinitions.ANIM_ARRAY);
		} catch (JSONException e) {
			try {
				ja = new JSONArray();
				put(VEJSONKeyDefinitions.ANIM_ARRAY, ja);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		ja.put(anim);
	}

	/**
	 * Returns null, after printing a stack trace, when no animation has been added yet.
	 */
	public JSONArray getAnimationList(){
		return (JSONArray) getAnimationList(this);
	}
	/**
	 * Static so the copy constructor can read the source object's array before this caption holds
	 * one.
	 */
	private static JSONArray getAnimationList(JSONObject jsonObj){
		JSONArray ja = null;
		try {
			ja = jsonObj.getJSONArray(VEJSONKeyDefinitions.ANIM_ARRAY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ja;
	}

}
