/*
 * Holds one music subgroup's id, display name and item count as a plain mutable value. The
 * constructor fills the id and name, and each field can be replaced later through its setter.
 */
package com.sec.android.app.ve.data;

public class MusicSubgroupDAO {
	private String musicSubgroupId;
	private String musicSubgroupName;
	/**
	 * The constructor does not set this, so it reads 0 until setItemCount is called.
	 */
	private int itemCount; 

	public MusicSubgroupDAO(String genresId, String genresName) {
		musicSubgroupId = genresId;
		musicSubgroupName = genresName;
	}

	public String getMusicSubgroupId() {
		return musicSubgroupId;
	}

	public void setMusicSubgroupId(String genresId) {
		this.musicSubgroupId = genresId;
	}

	public String getMusicSubgroupName() {
		return musicSubgroupName;
	}

	public void setMusicSubgroupName(String genresName) {
		this.musicSubgroupName = genresName;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}
}
