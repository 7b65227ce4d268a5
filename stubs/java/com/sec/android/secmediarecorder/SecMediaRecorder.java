// Stands in for Samsung's SecMediaRecorder (the firmware's recorder with pause/resume).
// It hands the work on to android.media.MediaRecorder, which does all of it
// (pause/resume included); the listeners are adapted to MediaRecorder's.
package com.sec.android.secmediarecorder;

import android.media.MediaRecorder;

import java.io.IOException;

public class SecMediaRecorder {

    public interface OnErrorListener {
        void onError(SecMediaRecorder mr, int what, int extra);
    }

    public interface OnInfoListener {
        void onInfo(SecMediaRecorder mr, int what, int extra);
    }

    private final MediaRecorder mRecorder = new MediaRecorder();

    public void setAudioSource(int audioSource) {
        mRecorder.setAudioSource(audioSource);
    }

    public void setOutputFormat(int outputFormat) {
        mRecorder.setOutputFormat(outputFormat);
    }

    public void setMaxFileSize(long maxFileSizeBytes) {
        mRecorder.setMaxFileSize(maxFileSizeBytes);
    }

    public void setMaxDuration(int maxDurationMs) {
        mRecorder.setMaxDuration(maxDurationMs);
    }

    public void setOutputFile(String path) {
        mRecorder.setOutputFile(path);
    }

    public void setAudioEncodingBitRate(int bitRate) {
        mRecorder.setAudioEncodingBitRate(bitRate);
    }

    public void setAudioChannels(int numChannels) {
        mRecorder.setAudioChannels(numChannels);
    }

    public void setAudioSamplingRate(int samplingRate) {
        mRecorder.setAudioSamplingRate(samplingRate);
    }

    public void setAudioEncoder(int audioEncoder) {
        mRecorder.setAudioEncoder(audioEncoder);
    }

    public void prepare() throws IOException {
        mRecorder.prepare();
    }

    public void setOnErrorListener(final OnErrorListener l) {
        mRecorder.setOnErrorListener(l == null ? null
                : (mr, what, extra) -> l.onError(this, what, extra));
    }

    public void setOnInfoListener(final OnInfoListener l) {
        mRecorder.setOnInfoListener(l == null ? null
                : (mr, what, extra) -> l.onInfo(this, what, extra));
    }

    public void start() {
        mRecorder.start();
    }

    public void pause() {
        mRecorder.pause();
    }

    public void resume() {
        mRecorder.resume();
    }

    public void stop() {
        mRecorder.stop();
    }

    public void reset() {
        mRecorder.reset();
    }

    public void release() {
        mRecorder.release();
    }
}
