/*
 * Pairs a waveform ByteBuffer with a data file name and the path of its media source. The two
 * shorter constructors delegate to the full one, passing null for each part they omit.
 */
package com.sec.android.app.ve.data;

import java.nio.ByteBuffer;

public class WaveformDAO {

	private ByteBuffer waveformData;
	private String dataFileName, mediaSourcePath;

	public WaveformDAO() {
		this(null, null, null);
	}

	/**
	 * Leaves waveformData null, so the buffer must be attached later with setWaveformData before
	 * getWaveformData returns anything.
	 */
	public WaveformDAO(String dataFileName, String mediaSourcePath) {
		this(null, dataFileName, mediaSourcePath);
	}

	public WaveformDAO(ByteBuffer waveformData, String dataFileName, String mediaSourcePath) {
		this.waveformData = waveformData;
		this.dataFileName = dataFileName;
		this.mediaSourcePath = mediaSourcePath;
	}

	/**
	 * Returns the stored buffer itself, so its position and limit are shared with every other
	 * holder.
	 */
	public ByteBuffer getWaveformData() {
		return waveformData;
	}

	public void setWaveformData(ByteBuffer waveformData) {
		this.waveformData = waveformData;
	}

	public String getDataFileName() {
		return dataFileName;
	}

	public void setDataFileName(String dataFileName) {
		this.dataFileName = dataFileName;
	}

	public String getMediaSourcePath() {
		return mediaSourcePath;
	}

	public void setMediaSourcePath(String mediaSourcePath) {
		this.mediaSourcePath = mediaSourcePath;
	}

}
