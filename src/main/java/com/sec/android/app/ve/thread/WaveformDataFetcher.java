/*
 * Runs a worker thread that takes queued audio paths one at a time, has the engine sample each
 * one, and writes the bytes to the waveform's data file. Each time the whole percent changes, the
 * callback is asked whether to go on; a false answer or terminate() drops the file without writing
 * it. Otherwise fetchingComplete follows the write.
 */
package com.sec.android.app.ve.thread;

import com.samsung.app.video.editor.external.NativeInterface;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.data.WaveformDAO;
import com.sec.android.app.ve.util.WaveformUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Worker thread that has the engine sample the audio of each queued file,
 * one byte per sample, and stores the result in the file
 * {@link WaveformUtil#generateBufferFilePath(String)} that WaveformUtil loads.
 */
public class WaveformDataFetcher extends Thread {

    /** Waveform samples asked from the engine per second of audio. */
    private static final int WAVEFORM_FREQUENCY = 10;

    /**
     * Filled by addOperation from any thread; a path added twice is fetched twice.
     */
    private final LinkedBlockingQueue<String> mPaths = new LinkedBlockingQueue<String>();
    /**
     * Volatile because terminate() sets it from another thread while fetch() polls it.
     */
    private volatile boolean mTerminate = false;
    private WaveformDataFetcherCallback mCallback;

    public WaveformDataFetcher() {
        super("WaveformDataFetcher");
    }

    public void setWaveformUtilCallback(WaveformDataFetcherCallback callback) {
        mCallback = callback;
    }

    public void addOperation(String path) {
        mPaths.add(path);
    }

    public void terminate() {
        mTerminate = true;
        // The interrupt wakes a take() blocked on an empty queue, which the flag alone cannot do.
        interrupt();
    }

    @Override
    public void run() {
        try {
            while (!mTerminate) {
                fetch(mPaths.take());
            }
        } catch (InterruptedException e) {
            // terminated
        }
    }

    private void fetch(String path) {
        NativeInterface engine = NativeInterface.getInstance();
        WaveformDAO waveform = new WaveformDAO(WaveformUtil.generateBufferFilePath(path), path);
        ByteBuffer samples;

        int handle = engine.waveformEngineInit(path);
        try {
            engine.waveformEngineSetFrequency(handle, WAVEFORM_FREQUENCY);
            // A negative count is treated as zero, which gives an empty buffer and an empty file.
            int count = Math.max(engine.waveformEngineSampleCount(handle), 0);
            samples = ByteBuffer.allocate(count);
            waveform.setWaveformData(samples);

            int progress = -1;
            for (int i = 0; i < count; i++) {
                samples.put((byte) engine.waveformEngineProcess(handle, i));

                // Integer percent: with count 250, i = 0..2 give 0 and i = 3 gives 1, so the
                // callback runs about 100 times rather than 250.
                if (progress != i * 100 / count) {
                    progress = i * 100 / count;
                    // stop when nobody waits for this waveform any more
                    if (mTerminate || (mCallback != null && !mCallback.fetchingProgress(waveform, progress))) {
                        // Leaves before anything is written; the finally block still releases the
                        // handle.
                        return;
                    }
                }
            }
        } finally {
            engine.waveformEngineDeinit(handle);
        }
        samples.rewind();

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(waveform.getDataFileName());
            // array() is the whole backing array, so all count bytes are written whatever the
            // buffer position.
            out.write(samples.array());
        } catch (IOException e) {
            LogUtils.log("waveform not saved: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Also reached when the write failed, because the IOException is only logged.
        if (mCallback != null) {
            mCallback.fetchingComplete(waveform);
        }
    }

    public interface WaveformDataFetcherCallback {
        /**
         * @return true if any client still wants this waveform
         */
        boolean fetchingProgress(WaveformDAO waveform, int progress);

        boolean fetchingComplete(WaveformDAO waveform);
    }
}
