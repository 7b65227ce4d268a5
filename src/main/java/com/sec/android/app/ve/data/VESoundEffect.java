/*
 * Holds one sound effect's name, path, duration and int id, all set by the constructor. Each field
 * can later be replaced through its setter.
 */
package com.sec.android.app.ve.data;

public class VESoundEffect {

	private String mSongName;
	private String mSongPath;
	private int mSongId;
	private int mSongDuration;

	public VESoundEffect(String aSongName, String aSongPath, int aSongDuration, int index) {
		this.mSongName = aSongName;
		this.mSongPath = aSongPath;
		this.mSongDuration = aSongDuration;
		// The id is whatever index the caller passes, and getSongId returns it unchanged unless
		// setSongId overwrites it.
		this.mSongId = index;

	}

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

	public void setSongId(int aSongId) {
		this.mSongId = aSongId;
	}

	public int getSongId() {
		return mSongId;
	}

	public void setSongDuration(int aSongDuration) {
		this.mSongDuration = aSongDuration;
	}

	public int getSongDuration() {
		return mSongDuration;
	}
}
