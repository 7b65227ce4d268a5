/*
 * Declares the playback contract: start or resume from a time, pause, stop, seek in milliseconds,
 * pick a source, bind an Activity, and control volume.
 */
package com.sec.android.app.ve;

import android.app.Activity;
import android.net.Uri;

public interface PlayerInterface {

	void play(long startTime);

	void resume(long startTime);

	void pause();

	void stop();

	void setDataSource(String path);

	void setDataSource(Uri uri);

	void setActivity(Activity activity);

	int getVolume();

	void setVolume(int volume);

	int getMaxVolume();

	boolean isPlaying();

	void seekTo(long msec);
}
