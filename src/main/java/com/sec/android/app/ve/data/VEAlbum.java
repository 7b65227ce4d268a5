/*
 * Describes one music album by its name, artist, art path, numeric id and song count, plus a
 * separate category id and name. There is no constructor, so every field starts as null or 0 until
 * its own setter is called.
 */
package com.sec.android.app.ve.data;

public class VEAlbum {

	private String mAlbumName;
	private String mAlbumArtistName;
	private String mAlbumArtPath;
	/**
	 * The album id is an int, while the category id below is a String, so the two cannot be
	 * compared directly.
	 */
	private int mAlbumId;
	private int mSongsCount;

	/**
	 * The category fields are set independently of the album fields, and no setter checks or
	 * updates any other field.
	 */
	private String musicCategoryId;
	private String musicCategoryName;

	public void setVEAlbumName(String aAlbumName) {
		this.mAlbumName = aAlbumName;
	}

	public String getVEAlbumName() {
		return mAlbumName;
	}

	public void setVEAlbumArtistName(String aAlbumArtistName) {
		this.mAlbumArtistName = aAlbumArtistName;
	}

	public String getVEAlbumArtistName() {
		return mAlbumArtistName;
	}

	public void setVEAlbumArtPath(String aAlbumArtPath) {
		this.mAlbumArtPath = aAlbumArtPath;
	}

	public String getVEAlbumArtPath() {
		return mAlbumArtPath;
	}

	public void setVEAlbumId(int aAlbumId) {
		this.mAlbumId = aAlbumId;
	}

	public int getVEAlbumId() {
		return mAlbumId;
	}

	public int getSongsCount() {
		return mSongsCount;
	}

	public void setSongsCount(int mSongsCount) {
		this.mSongsCount = mSongsCount;
	}

	public String getMusicCategoryId() {
		return musicCategoryId;
	}

	public void setMusicCategoryId(String genresId) {
		this.musicCategoryId = genresId;
	}

	public String getMusicCategoryName() {
		return musicCategoryName;
	}

	public void setMusicCategoryName(String genresName) {
		this.musicCategoryName = genresName;
	}

}
