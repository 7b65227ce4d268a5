/*
 * Caches waveform data for media files, looking first in an in-memory map keyed by media path,
 * then in a ".wfd" data file under the app files directory, and otherwise queuing the path on a
 * background fetcher thread. Callers use genWaveformForFile and get results through the fetcher
 * callback interface. Waiting callers sit in a shared copy-on-write list, and one internal
 * callback passes progress and completion out to them. Finished fetches are stored in the map, so
 * a later request for the same path is answered at once.
 */
package com.sec.android.app.ve.util;

import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.data.WaveformDAO;
import com.sec.android.app.ve.thread.WaveformDataFetcher;
import com.sec.android.app.ve.thread.WaveformDataFetcher.WaveformDataFetcherCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class WaveformUtil {

    /**
     * Eager singleton, so every caller shares one map, one client list and one fetcher thread.
     */
    private static final WaveformUtil _instance = new WaveformUtil();

    private WaveformDataFetcher fetcherThread;
    /**
     * Created lazily by addWaveform and keyed by the media path exactly as the caller passed it.
     */
    private HashMap<String, WaveformDAO> allWaveforms;
    private static final String FILE_EXT = ".wfd";
    /**
     * A copy-on-write list lets fetchingComplete remove clients while iterating, because its
     * iterator walks a snapshot.
     */
    private CopyOnWriteArrayList<WaveformDataFetcherCallback> clientsCallback;

    /**
     * The only callback given to the fetcher thread; it relays each event to every registered
     * client.
     */
    private WaveformDataFetcherCallback utilCallback = new WaveformDataFetcherCallback() {

        @Override
        public boolean fetchingProgress(WaveformDAO waveformDAO, int progress) {
            boolean isFetchingSuccess = false;
            Iterator<WaveformDataFetcherCallback> i = clientsCallback.iterator();
            WaveformDataFetcherCallback callback = null;

            while (i.hasNext()) {
                callback = i.next();
                // Every client is asked even after one has returned true, so the result is true if
                // at least one client accepts the data.
                if (callback.fetchingProgress(waveformDAO, progress)) {
                    // If any client is interested in the fetched Waveform return
                    // true
                    isFetchingSuccess = true;
                }
            }

            return isFetchingSuccess;
        }
        
        @Override
        public boolean fetchingComplete(WaveformDAO waveformDAO) {
            // The waveform is cached before clients are told, so a request made from inside a
            // client callback is answered from memory.
            addWaveform(waveformDAO);
            Iterator<WaveformDataFetcherCallback> i = clientsCallback.iterator();

            while (i.hasNext()) {
                WaveformDataFetcherCallback callback = i.next();
                // A client returning true is dropped; one returning false stays registered and
                // also hears about later paths.
                if (callback.fetchingComplete(waveformDAO)) {
                    deRegisterWaveformFetcherCallback(callback);
                }

            }
            return true;
        }
    };

    private WaveformUtil() {

    }

    /**
     * Gives the instance of this {@link WaveformUtil}
     * 
     * @return
     */
    public static WaveformUtil getInstance() {
        return _instance;
    }

    public void genWaveformForFile(String path, WaveformDataFetcherCallback callback) {

        WaveformDAO waveform = null;

        // Search in memory
        if (allWaveforms != null) {
            waveform = allWaveforms.get(path);
        }

        // A memory hit is answered on the caller's thread, and the callback is never registered.
        if (waveform != null) {
            // Yes, available
            callback.fetchingComplete(waveform);
        } else {
            // No, start loading wave form
            startWaveformLoading(path, callback);
        }
    }

    private void startWaveformLoading(String path, WaveformDataFetcherCallback callback) {
        // Search in file
        String dataFileName = generateBufferFilePath(path);

        File dataFile = new File(dataFileName);

        // A file hit is read on the caller's thread; if reading throws, the callback still runs
        // with null data and nothing is cached.
        if (dataFile.exists()) {
            // Load the data from file
            WaveformDAO waveform = new WaveformDAO();
            waveform.setMediaSourcePath(path);
            waveform.setDataFileName(dataFileName);
            startDataLoadingFromFile(waveform);

            if (waveform.getWaveformData() != null) {
                this.addWaveform(waveform);
            }
            // Yes, returns the fetched data
            callback.fetchingComplete(waveform);
        } else {
            // A new thread is made only when none exists or the previous one has ended, for
            // example after terminate.
            if (fetcherThread == null || !fetcherThread.isAlive()) {
                fetcherThread = new WaveformDataFetcher();
                fetcherThread.setWaveformUtilCallback(utilCallback);
                fetcherThread.start();
            }
            // No, so start fetching
            this.registerWaveformFetcherCallback(callback);
            fetcherThread.addOperation(path);
        }
    }

    private void startDataLoadingFromFile(WaveformDAO waveform) {

        FileInputStream fileInputStream = null;
        File file = new File(waveform.getDataFileName());
        // The buffer is sized to the whole file, so the stored data spans the full data file.
        ByteBuffer bBuffer = ByteBuffer.allocate((int) file.length());
        try {
            fileInputStream = new FileInputStream(file);

            synchronized (bBuffer) {
                if (bBuffer != null) {
                    fileInputStream.read(bBuffer.array(), 0, bBuffer.capacity());
                }
            }
            waveform.setWaveformData(bBuffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void registerWaveformFetcherCallback(WaveformDataFetcherCallback callback) {
        if (clientsCallback == null) {
            clientsCallback = new CopyOnWriteArrayList<WaveformDataFetcherCallback>();
        }

        // Duplicates are ignored, so a client hears each event once.
        if (!clientsCallback.contains(callback)) {
            clientsCallback.add(callback);
        }
    }

    public void deRegisterWaveformFetcherCallback(WaveformDataFetcherCallback callback) {

        if (clientsCallback != null) {
            clientsCallback.remove(callback);
        }

    }

    private boolean addWaveform(WaveformDAO waveform) {
        boolean result = true;
        if (allWaveforms == null) {
            allWaveforms = new HashMap<String, WaveformDAO>();
        }

        // The first entry for a path is kept; false signals a duplicate, which the callers here
        // ignore.
        if (allWaveforms.containsKey(waveform.getMediaSourcePath())) {
            result = false;
        } else {
            allWaveforms.put(waveform.getMediaSourcePath(), waveform);
        }

        return result;
    }

    public void clearAllWaveforms() {
        if (allWaveforms != null) {
            allWaveforms.clear();
        }
    }

    /**
     * Empties the cache and stops a running fetcher; a later uncached request starts a new thread.
     */
    public void terminate() {
        clearAllWaveforms();

        if (fetcherThread != null && fetcherThread.isAlive()) {
            fetcherThread.terminate();
        }

    }

    /**
     * For a media path such as "/music/a.mp3" this gives the files directory, then "a.mp3_", the
     * hex hash of the absolute path, and ".wfd". The hash keeps same-named files in different
     * folders apart.
     */
    public static String generateBufferFilePath(String mediaPath) {
        File file = new File(mediaPath);
        return VEApp.getFilesDirectory().getAbsolutePath() + File.separator + file.getName() + "_"
                + Integer.toHexString(file.getAbsolutePath().hashCode()) + FILE_EXT;
    }
}
