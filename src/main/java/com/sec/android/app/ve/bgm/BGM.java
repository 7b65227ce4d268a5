package com.sec.android.app.ve.bgm;

public abstract class BGM {

	public enum BGMModes {
		SLOW, MEDIUM, FAST
	};

	/*
	 * This return value indicates BGM file path
	 */
	protected abstract String getBGMFilepath();

	/**
	 * Used by BGM selection UI
	 * 
	 * @return name of BGM
	 */
	protected abstract String getBGMName();

	/**
	 * Total duration of BGM file
	 */
	protected abstract int getTotalDurationBGM();

	/**
	 * Give transition timestamps (relative time starting from 0) for the given mode. Should be always in sorted order.
	 */
	protected abstract int[] getTransitionTimeStamps(BGM.BGMModes bgmMode);

}
