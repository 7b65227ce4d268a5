/*
 * Holds a video's thumbnail bitmap together with its duration, id, title and three flags. It is
 * Serializable, but the bitmap and the media-added flag are transient. After deserialization the
 * thumbnail is null and isMediaAdded returns false until they are set again.
 */
package com.sec.android.app.ve.data;

import android.graphics.Bitmap;

import java.io.Serializable;

public class VideoThumb implements Serializable {
	private static final long serialVersionUID = 5952220193773782352L;
	private transient Bitmap thumbnail=null;
	private boolean bchecRretriever=false;
	private long mDuration;
	private long mId;
	private boolean mIsSupportedbyEngine=false;
	private String mVideoTitle=null;
	/**
	 * Serialization skips this field, so the added state is never written out with the rest of the
	 * object.
	 */
	private transient boolean bMediaAdded=false;

	/**
	 * Sets only the bitmap and two of the flags, so duration, id and title keep their defaults of
	 * 0, 0 and null until their setters run.
	 */
	public VideoThumb(Bitmap thumbnail, boolean checked, boolean supported) {
		this.thumbnail = thumbnail;
		this.bchecRretriever=checked;
		this.mIsSupportedbyEngine = supported;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;

	}
	
	public void setRretrieverChecked(boolean checked) {
		this.bchecRretriever=checked;
		
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}
	
	public boolean getRretrieverChecked() {
		return bchecRretriever;

	}
	
	public void setEngineSupported(boolean aSupported){
		mIsSupportedbyEngine = aSupported;
	}
	
	public boolean getEngineSupported(){
		return mIsSupportedbyEngine;
	}

	public void setDuration(long aDuration){
		mDuration = aDuration;
	}
	
	public long getDuration(){
		return mDuration;
	}
	
	public void setId(long aId){
		mId = aId;
	}
	
	public long getId(){
		return mId;
	}
	
	public void setVideoTitle(String aTitle){
		mVideoTitle = aTitle;
	}
	
	public String getVideoTitle(){
		return mVideoTitle;
	}

    public void setMediaAdded(boolean _bChecked){
    	bMediaAdded = _bChecked;
    }
    
    public boolean isMediaAdded(){
    	return bMediaAdded;
    }
    
}
