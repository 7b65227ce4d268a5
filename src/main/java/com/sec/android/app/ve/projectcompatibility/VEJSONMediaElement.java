package com.sec.android.app.ve.projectcompatibility;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VEJSONMediaElement extends JSONObject
{	
	protected VEJSONMediaElement(JSONObject mediaElementObject)
	{
		super();
		try {
			Iterator<String> iterator = mediaElementObject.keys();
			if(iterator != null)
			{
				String member = null;
				while(iterator.hasNext())
				{
					member = iterator.next();
					if("EFFECTS_LIST".equals(member))
					{
						JSONArray effectJSONArray = VEJSONMediaElement.getEffectList(mediaElementObject);
						
						// Add all the array members to the ME object
						VEJSONMediaEffect newEffectObject = null;
						if(null != effectJSONArray)
						{
							for(int i=0 ; i < effectJSONArray.length() ; i++)
							{
								newEffectObject = new VEJSONMediaEffect(effectJSONArray.getJSONObject(i));
								this.addMediaEffect(newEffectObject);
							}
						}
					}
					else if("TRANSITION".equals(member))
					{
						JSONObject transitionObject = VEJSONMediaElement.getMediaTransition(mediaElementObject);
						this.setMediaTransition(new VEJSONMediaTransition(transitionObject));
					}
					else if(BITMAP_BLEND_ANIM_ARRAY.equals(member))
					{
						// Get list of Bitmap blend animation object from Original Media element
						JSONArray bitmapAnimationArray = VEJSONMediaElement.getBmpAnimationList(mediaElementObject);
						
						// Add all the array members to the ME object
						VEJSONBitmapBlendAnimation newAnimationObject = null;
						if(null != bitmapAnimationArray)
						{
							for(int i=0 ; i < bitmapAnimationArray.length() ; i++)
							{
								newAnimationObject = new VEJSONBitmapBlendAnimation(bitmapAnimationArray.getJSONObject(i));
								this.addBitmapBlendAnimation(newAnimationObject);
							}
						}
					}
					else
					{
						this.put(member, mediaElementObject.get(member));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor used to create an empty media element JSON Object
	 */
	public VEJSONMediaElement()
	{
		super();
	}
	
	/**
	 * Sets the path of the media element
	 */
	public void setFilePath(String path)
	{
		try {
			this.put("ELEMENT_FILE_PATH", path);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	
	/**
	 * returns the media element file path
	 * @return String : String representing file path of the element
	 */
	public String getFilePath()
	{
		String filePath = null;
		try {
			filePath = this.getString("ELEMENT_FILE_PATH");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return filePath;
	}
	
	/**
	 * Sets the type of element.
	 */
	public void setElementType(int elementType)
	{
		try {
			this.put("ELEMENT_TYPE", elementType);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	
	/**
	 * returns the media element type
	 * @return int : Integer representing the element type
	 */
	public int getElementType()
	{
		int elementType = 0;
		try {
			elementType = this.getInt("ELEMENT_TYPE");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return elementType;
	}
	
	/**
	 * Sets the Media element sub-type
	 */
	public void setElementSubType(int elementSubType)
	{
		try {
			this.put("ELEMENT_SUB_TYPE", elementSubType);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}

	/**
	 * Returns the media element sub-type 
	 * @return int : Integer representing the element sub-type
	 */
	public int getElementSubType()
	{
		int elementSubType =0;
		try {
			elementSubType = this.getInt("ELEMENT_SUB_TYPE");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return elementSubType;
	}
	
	/**
	 * Sets the start time for the MediaElement
	 */
	public void setElementStartTime(int startTime)
	{
		try {
			this.put("ELEMENT_START_TIME", startTime);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	
	/**
	 * returns the media element start time
	 * @return int : Integer representing the start time position of the media element
	 */
	public int getElementStartTime()
	{
		int startTime = 0;
		try {
			startTime = this.getInt("ELEMENT_START_TIME");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return startTime;
	}
	
	/**
	 * Sets the end time for the MediaElement
	 */
	public void setElementEndTime(int endTime)
	{
		try {
			this.put("ELEMENT_END_TIME", endTime);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	
	/**
	 * returns the media element end time
	 * @return int : Integer representing the end time position of the media element
	 */
	public int getElementEndTime()
	{
		int endTime = 0;
		try {
			endTime = this.getInt("ELEMENT_END_TIME");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return endTime;
	}
	
	/**
	 * Sets the split position time for the MediaElement
	 */
	public void setSplitPosTime(int splitTime)
	{
		try {
			this.put("ELEMENT_SPLIT_TIME", splitTime);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	

	/**
	 * returns the media element Split time
	 * @return int : Integer representing the Split time position of the media element
	 */
	public int getSplitPosTime()
	{
		int splitTime = 0;
		try {
			splitTime = this.getInt("ELEMENT_SPLIT_TIME");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return splitTime;
	}
	/**
	 * Sets the Duration for the MediaElement
	 */
	public void setElementDuration(int duration)
	{
		try {
			this.put("ELEMENT_DURATION", duration);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	/**
	 * Get the duration
	 *  @return int Integer value of the duration of the media Element
	 */
	public int getElementDuration()
	{
		int duration = 0;
		try {
			duration = this.getInt("ELEMENT_DURATION");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return duration;
	}
	/**
	 * Adds the effect to this Object element
	 */
	public void addMediaEffect(VEJSONMediaEffect effect)
	{
		// Get effect list as JSONArray
		JSONArray effectList = null;
		try {
			effectList = this.getJSONArray("EFFECTS_LIST");
		} catch (JSONException e) {
			// We need to create a new JSONArray Object
			try {
				effectList = new JSONArray();
				this.put("EFFECTS_LIST" ,effectList);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		effectList.put(effect);
	}
	
	/**
	 * Get the list of effects associated with the media element
	 * @return JSONArray : array containing all effects applied to the Object
	 */
	public JSONArray getEffectList()
	{
		return VEJSONMediaElement.getEffectList(this);
	}
	
	/**
	 * Set the transition of this media element
	 */
	public void setMediaTransition(VEJSONMediaTransition transitionObject)
	{
		try {
			this.put("TRANSITION", transitionObject);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
	}
	
	/**
     * @return transitionObject : This method will return the transition
     * object of this media element.
     */
	public VEJSONMediaTransition getMediaTransition()
	{
		JSONObject transitionObject = getMediaTransition(this);
		VEJSONMediaTransition mediaTransition = (VEJSONMediaTransition)transitionObject;
		return mediaTransition;
	}

	/**
	 * Set the volume level of the Media Element 
	 */
	public void setVolumeLevel(int volumeLevel)
	{
		try {
			this.put("VOLUME_LEVEL", volumeLevel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getVolumeLevel()
	{
		int volumeLevel =0;
		try {
			volumeLevel = this.getInt("VOLUME_LEVEL");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return volumeLevel;
	}
	
	/**
	 * Set the Group Id of the Element
	 * @param   groupID : the group Id of the element
	 */
	public void setGroupID(int groupID)
	{
		try {
			this.put("ELEMENT_GRP_ID", groupID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @return the group id of the element
	 */
	public int getGroupID()
	{
		int grpId = -1;
		try {
			grpId = this.getInt("ELEMENT_GRP_ID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return grpId;
	}

	/**
	 * Adds the bitmap blend animation to this Media Element
	 * @param bitmapAnimation BitmapBlendAnimation object to be added
	 */
	public void addBitmapBlendAnimation(VEJSONBitmapBlendAnimation bitmapAnimation) 
	{
		JSONArray bitmapBlendAnimationArray = null;
		try {
			bitmapBlendAnimationArray = this.getJSONArray(BITMAP_BLEND_ANIM_ARRAY);
		} catch (JSONException e) {
			// Since the array is not there we need to create one 
			try {
				bitmapBlendAnimationArray = new JSONArray();
				this.put(BITMAP_BLEND_ANIM_ARRAY, bitmapBlendAnimationArray);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		bitmapBlendAnimationArray.put(bitmapAnimation);
	}
	
	/**
	 * Returns the list of Bitmap Blend animation effects associated with the media element
	 * @return JSONArray : array containing all bitmap blend animations applied to the Object
	 */
	public JSONArray getBitmapBlendAnimationList()
	{
		return VEJSONMediaElement.getBmpAnimationList(this);
	}
	
	public void setRotationOrientation(int rotationOrientation)
	{
		try {
			this.put("ELEMENT_ROTATION_ORIENTATION", rotationOrientation);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getRotationOrientation()
	{
		int rotationOrientation =0;
		try {
			rotationOrientation = this.getInt("ELEMENT_ROTATION_ORIENTATION");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rotationOrientation;
	}
	
	private static JSONArray getEffectList(JSONObject VEMediaElementObject)
	{
		JSONArray effectsList = null;
		try {
			effectsList = VEMediaElementObject.getJSONArray("EFFECTS_LIST");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return effectsList;
	}
	
	private static JSONObject getMediaTransition(JSONObject MEObject)
	{
		JSONObject transitionObject = null;
		try {
			transitionObject = MEObject.getJSONObject("TRANSITION");
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return transitionObject;
	}
	
	private static JSONArray getBmpAnimationList(JSONObject VEMediaElementObj) 
	{
		JSONArray bitmapAnimationList =  null;
		try {
			bitmapAnimationList = VEMediaElementObj.getJSONArray(BITMAP_BLEND_ANIM_ARRAY);
		} catch (JSONException jException) {
			jException.printStackTrace();
		}
		return bitmapAnimationList;
	}
	
	// Define some new constants for internal usage
	private final static String BITMAP_BLEND_ANIM_ARRAY = "BITMAP_ANIM_ARRAY";	

}
