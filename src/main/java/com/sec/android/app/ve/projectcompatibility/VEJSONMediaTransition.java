package com.sec.android.app.ve.projectcompatibility;

import org.json.JSONException;
import org.json.JSONObject;

public class VEJSONMediaTransition extends JSONObject
{
	protected VEJSONMediaTransition(JSONObject newMediaTransition) throws JSONException
	{
		super(newMediaTransition.toString());
	}
	
	public VEJSONMediaTransition()
	{
		super();
	}

	/**
	 * Sets the type of the transition between media elements
	 * @param type Transition type to be applied between media elements
     */
	public void setType(int type)
	{
		try {
			this.put("TRANSITION_TYPE", type);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	
	/**
	 * Returns type of the transition applied to the media element
	 *  @return int type of the transition associated with the media element
     */
	public int getType()
	{
		int transitionType = 0;
		try {
			transitionType = this.getInt("TRANSITION_TYPE");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return transitionType;
	}
	
	/**
	 * Sets the duration of the transition between media elements
     * @param duration transition duration
     */
	public void setDuration(int duration) 
	{
		try {
			this.put("TRANSITION_DURATION", duration);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	
	/**
     * Returns duration of the transition applied to the media element 
     * @return transition duration
     */
	public int getDuration()
	{
		int duration = 0;
		try {
			duration = this.getInt("TRANSITION_DURATION");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return duration;
	}
	
	/**
     * Set Effect Resource Path
     */
	public void setEffectResourcePath(String EffectResPath)
	{
		try {
			this.put("EFFECT_RESOURCE_PATH", EffectResPath);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	
	
	public String getEffectResourcePath()
	{
		String effectResPath = null;
		try {
			effectResPath = this.getString("EFFECT_RESOURCE_PATH");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return effectResPath;
	}
	
}
