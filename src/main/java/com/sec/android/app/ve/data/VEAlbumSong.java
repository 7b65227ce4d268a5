/*
 * Describes one song by its name, path, id, duration, artist, whether it has been added and
 * whether it is supported. Because the class is Serializable, all of these fields are written out
 * when an instance is serialized.
 */
package com.sec.android.app.ve.data;

import java.io.Serializable;

public class VEAlbumSong implements Serializable {
	/**
	 * A fixed serialVersionUID lets stored instances still be read after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 5470638615624389252L;
	private String mSongName;
	private String mSongPath;
	private long mSongId;
	private int mSongDuration;
	private boolean bAdded;
	private String mArtistName;
	/**
	 * This defaults to true, so a song counts as supported unless setSupported(false) is called,
	 * while bAdded starts false.
	 */
	private boolean mSupported = true;

	public void setVESongName(String aSongName) {
		this.mSongName = aSongName;
	}

	public String getVESongName() {
		return mSongName;
	}
	
	public void setVESongPath(String aSongPath) {
		this.mSongPath = aSongPath;
	}

	public String getVESongPath() {
		return mSongPath;
	}

	public void setSongId(long aSongId) {
		this.mSongId = aSongId;
	}

	public long getSongId() {
		return mSongId;
	}

	public void setSongDuration(int aSongDuration) {
		this.mSongDuration = aSongDuration;
	}

	public int getSongDuration() {
		return mSongDuration;
	}

	public void setSongAdded(boolean added) {
		this.bAdded = added;
	}
	
	public void setSongArtistName(String name) {
		mArtistName = name;
	}
	
	public String getSongArtistName() {
		return mArtistName;
	}

	public boolean isSongAdded() {
		return bAdded;
	}

	public void setSupported(boolean supported) {
		mSupported = supported;
	}

	public boolean getSupported() {
		return mSupported;
	}
}
