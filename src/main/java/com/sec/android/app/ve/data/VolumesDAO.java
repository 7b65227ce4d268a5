/*
 * Holds three int volume levels, for video, recorded audio and background music, as passed to the
 * constructor. Each level can be replaced separately, and values are stored as given with no
 * clamping or range check.
 */
package com.sec.android.app.ve.data;

public class VolumesDAO {

	private int videoProgress;
	private int recordedAudioProgress;
	private int backgroundMusicProgress;

	/**
	 * The argument order is video, then recorded audio, then background music. Because all three
	 * are int, swapping two of them compiles and silently mixes up the levels.
	 */
	public VolumesDAO(int videoProgress, int recordedAudioProgress, int backgroundMusicProgress) {
		this.videoProgress = videoProgress;
		this.recordedAudioProgress = recordedAudioProgress;
		this.backgroundMusicProgress = backgroundMusicProgress;
	}

	public int getVideoProgress() {
		return videoProgress;
	}

	public void setVideoProgress(int videoProgress) {
		this.videoProgress = videoProgress;
	}

	public int getRecordedAudioProgress() {
		return recordedAudioProgress;
	}

	public void setRecordedAudioProgress(int recordedAudioProgress) {
		this.recordedAudioProgress = recordedAudioProgress;
	}

	public int getBackgroundMusicProgress() {
		return backgroundMusicProgress;
	}

	public void setBackgroundMusicProgress(int backgroundMusicProgress) {
		this.backgroundMusicProgress = backgroundMusicProgress;
	}
}
