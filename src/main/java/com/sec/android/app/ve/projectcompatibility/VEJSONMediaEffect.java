package com.sec.android.app.ve.projectcompatibility;

import org.json.JSONException;
import org.json.JSONObject;

public class VEJSONMediaEffect extends JSONObject
{
	protected VEJSONMediaEffect(JSONObject newEffectObject) throws JSONException
	{
		super(newEffectObject.toString());
	}
	public VEJSONMediaEffect()
	{
		super();
	}

	/**
	 * Used to set applied effect type
	 */
	@SuppressWarnings("boxing")
	public void setEffectType(int effectType)
	{
		try {
			this.put("EFFECT_TYPE", effectType);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	
	/**
	 * Used to get applied effect type
	 * 
	 * @return int Applied effect type
	 */
	public int getEffectType()
	{
		int effectType = 0;
		try {
			effectType = this.getInt("EFFECT_TYPE");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return effectType;
	}
	
	/**
	 * Sets the start time of the effect on the	element 
	 */
	public void setEffectStartTime(int effectStartTime)
	{
		try {
			this.put("EFFECT_START_TIME", effectStartTime);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	
	/**
	 * Used to get start time of the effect
	 *
	 * @return int Effect start time
	 */
	public int getEffectStartTime()
	{
		int effectStartTime = 0;
		try {
			effectStartTime = this.getInt("EFFECT_START_TIME");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return effectStartTime;
	}
	
	/**
	 * Sets the end time of the effect on the	element
	 */
	public void setEffectEndTime(int effectEndTime)
	{
		try {
			this.put("EFFECT_END_TIME", effectEndTime);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	
	/**
	 * Used to get end time of the effect
	 *
	 * @return int Effect end time
	 */
	public int getEffectEndTime()
	{
		int effectEndTime = 0;
		try {
			effectEndTime = this.getInt("EFFECT_END_TIME");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return effectEndTime;
	}
	
	/**
	 * Set start scaling up/down value for Ken Burns
	 */
	public void setScaleStartValues(double scaleStartX,double scaleStartY) throws IllegalArgumentException
	{
		int effectType = 0;
		// Get effect type from this Object root member
		try {
			effectType = this.getInt("EFFECT_TYPE");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		
		// If effect type is not Kenburns throw IllegalArgumentException
		if (effectType != 8)
		{
			throw new IllegalArgumentException("This method is supported for only Kenburns effect. Please set type to VEMediaEffects.VEMEDIAEFFECTS_KENBURNS before calling this method");
		}
		else
		{
			try {
				this.put("SCALE_START_X", scaleStartX);
				this.put("SCALE_START_Y", scaleStartY);
			} catch (JSONException jException) {
				jException.printStackTrace();
			}
		}
	}
	
	public double getScaleStartX()
	{
		double scaleStartX = 1;
		try {
			scaleStartX = this.getDouble("SCALE_START_X");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return scaleStartX;
	}

	public double getScaleStartY()
	{
		double scaleStartY = 1;
		try {
			scaleStartY = this.getDouble("SCALE_START_Y");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return scaleStartY;
	}

	public void setScaleEndValues(double scaleEndX,double scaleEndY) throws IllegalArgumentException
	{
		int effectType = 0;
		// Get effect type from this Object root member
		try {
			effectType = this.getInt("EFFECT_TYPE");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		
		// If effect type is not Kenburns throw IllegalArgumentException
		if (effectType != 8)
		{
			throw new IllegalArgumentException("This method is supported for only Kenburns effect. Please set type to VEMediaEffects.VEMEDIAEFFECTS_KENBURNS before calling this method");
		}
		else
		{
			try {
				this.put("SCALE_END_X", scaleEndX);
				this.put("SCALE_END_Y", scaleEndY);
			} catch (JSONException jException) {
				jException.printStackTrace();
			}
		}
	}
	
	public double getScaleEndX()
	{
		double scaleEndX = 1;
		try {
			scaleEndX = this.getDouble("SCALE_END_X");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return scaleEndX;
	}

	public double getScaleEndY()
	{
		double scaleEndY = 1;
		try {
			scaleEndY = this.getDouble("SCALE_END_Y");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return scaleEndY;
	}

	/**
	 * Set start translation values for Ken Burns effect
	 */
	public void setTranslateStartValues(double fromTranslateX,double fromTranslateY) throws IllegalArgumentException
	{
		int effectType = 0;
		// Get effect type from this Object root member
		try {
			effectType = this.getInt("EFFECT_TYPE");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		
		// If effect type is not Kenburns throw IllegalArgumentException
		if (effectType != 8)
		{
			throw new IllegalArgumentException("This method is supported for only Kenburns effect. Please set type to VEMediaEffects.VEMEDIAEFFECTS_KENBURNS before calling this method");
		}
		else
		{
			try {
				this.put("TRANSLATION_FROM_X", fromTranslateX);
				this.put("TRANSLATION_FROM_Y", fromTranslateY);
			} catch (JSONException jException) {
				jException.printStackTrace();
			}
		}
	}

	public double getTranslateStartX()
	{
		double fromTranslateX = 0;
		try {
			fromTranslateX = this.getDouble("TRANSLATION_FROM_X");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return fromTranslateX;
	}

	public double getTranslateStartY()
	{
		double fromTranslateY = 0;
		try {
			fromTranslateY = this.getDouble("TRANSLATION_FROM_Y");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return fromTranslateY;
	}

	/**
	 * Set end translation values for Ken Burns effect
	 */
	public void setTranslateEndValues(double toTranslateX,double toTranslateY) throws IllegalArgumentException
	{
		int effectType = 0;
		// Get effect type from this Object root member
		try {
			effectType = this.getInt("EFFECT_TYPE");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		
		// If effect type is not Kenburns throw IllegalArgumentException
		if (effectType != 8)
		{
			throw new IllegalArgumentException("This method is supported for only Kenburns effect. Please set type to VEMediaEffects.VEMEDIAEFFECTS_KENBURNS before calling this method");
		}
		else
		{
			try {
				this.put("TRANSLATION_TO_X", toTranslateX);
				this.put("TRANSLATION_TO_Y", toTranslateY);
			} catch (JSONException jException) {
				jException.printStackTrace();
			}
		}
	}
	
	public double getTranslateEndX()
	{
		double toTranslateX = 0;
		try {
			toTranslateX = this.getDouble("TRANSLATION_TO_X");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return toTranslateX;
	}

	public double getTranslateEndY()
	{
		double toTranslateY = 0;
		try {
			toTranslateY = this.getDouble("TRANSLATION_TO_Y");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return toTranslateY;
	}

	/**
	 * Set the start and end alpha value
	 */
	public void setEffectAlpha(double alphaStart,double alphaEnd)
	{
		try {
			this.put("ALPHA_START", alphaStart);
			this.put("ALPHA_END", alphaEnd);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}

	public double getEffectStartAlpha()
	{
		double startAlpha = 1;
		try {
			startAlpha = this.getDouble("ALPHA_START");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return startAlpha;
	}

	public double getEndAlpha()
	{
		double endAlpha = 1;
		try {
			endAlpha = this.getDouble("ALPHA_END");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return endAlpha;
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
