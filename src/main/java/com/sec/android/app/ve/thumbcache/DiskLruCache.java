/*
 * Keeps media thumbnails in two layers: in-memory LRU caches of decoded bitmaps (200 ordinary
 * entries, 150 timeline entries) over a persistent LRU of up to 500 keys, each naming a JPEG file
 * in internal storage. Each key joins the source path (plus "?" and a time for timeline frames)
 * with the source's last-modified time, so an edited source misses. Reads try memory first, then
 * decode the JPEG and refill memory. The key-to-file map is written by saveToDisk and read back in
 * the static initializer, which also deletes orphaned .thumb files. recheckAfterMediaScanned drops
 * entries whose source file is gone.
 */
package com.sec.android.app.ve.thumbcache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Log;
import android.util.LruCache;

import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.LogUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The class itself is the persistent layer: an LruCache whose values are bare JPEG file names, and
 * whose size counts entries, not bytes.
 */
public class DiskLruCache extends LruCache<String, String> implements Serializable {
    private static final long serialVersionUID = 8667728165911618329L;
    public static final String PERS_CACHE_FILE = "VEAddMediaThumbnailCache.ser";
    public static final String RAW_THUMB_FILE_EXT = ".thumb";

    /**
     * Static initializers run in text order, so this instance exists before the static block calls
     * loadFromDisk; with the block placed above this line, the puts would hit a null instance and
     * the load would fail.
     */
    private static final DiskLruCache mInstance = new DiskLruCache(500);
    private static final int PERS_CACHE_SIZE = 500;
    private static final int LOCAL_CACHE_SIZE = 200;
    private static final String DATE_PATTERN = "MM/dd/yyyy HH:mm:ss";
    private static final Locale DATE_PATTERN_LOCALE = Locale.US;
    private LinkedHashMap<String, Integer> mVibrantColorCache = new LinkedHashMap<String, Integer>();
    /**
     * Transient, so Java serialization of this object skips the bitmaps.
     */
    private final transient LocalCache mLocalCache = new LocalCache(LOCAL_CACHE_SIZE);
    /**
     * Timeline frames get their own cache, so they never push ordinary thumbnails out of memory.
     */
    private final transient LocalCache mTimelineCache = new LocalCache(150);

    static {
        loadFromDisk();
    }

    private DiskLruCache(int nSize) {
        super(nSize);
    }

    public static DiskLruCache getInstance() {
        return mInstance;
    }

    /**
     * Reads the map written by saveToDisk and copies every non-null string pair into the
     * singleton, keeping the saved order, oldest access first, so the same recency order returns.
     * It returns false when the file is absent, unreadable or not a LinkedHashMap. If the map
     * holds more than 500 entries, the puts evict the oldest, and entryRemoved deletes their
     * files.
     */
    public static boolean loadFromDisk() {
        boolean bFileLoaded = false;
        try {
            FileInputStream fileInputStream = VEApp.openFileInput(PERS_CACHE_FILE);

            if (fileInputStream != null) {
                ObjectInputStream ois = new ObjectInputStream(fileInputStream);
                Object obj = ois.readObject();
                ois.close();
                fileInputStream.close();

                if (obj instanceof LinkedHashMap<?, ?>) {
                    LinkedHashMap<?, ?> map = (LinkedHashMap<?, ?>) obj;

                    Iterator<?> itr = map.keySet().iterator();

                    while (itr.hasNext()) {
                        String key = (String) itr.next();
                        String value = (String) map.get(key);

                        if (key != null && value != null) {
                            mInstance.put(key, value);
                        }
                    }

                    bFileLoaded = true;

                    // Runs only after a successful read, so a failed load never deletes thumbnail
                    // files.
                    deleteUnrefFiles(map.values());
                    map.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bFileLoaded = false;
        }
        return bFileLoaded;
    }

    /**
     * snapshot() gives a LinkedHashMap copy ordered from least to most recently used, which is the
     * type loadFromDisk accepts. Only the key-to-file map is written, never the bitmaps; a failure
     * is only logged.
     */
    public void saveToDisk() {
        try {
            FileOutputStream fileOutputStream = VEApp.openFileOutput(PERS_CACHE_FILE);

            if (fileOutputStream != null) {
                ObjectOutputStream oos = new ObjectOutputStream(fileOutputStream);
                oos.writeObject(this.snapshot());
                oos.close();
                fileOutputStream.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * evictAll calls LocalCache.entryRemoved for each entry, so every bitmap in memory is
     * recycled; bitmaps obtained earlier from getBitmap must not be drawn after this.
     */
    public void clearLocalCache() {
        mLocalCache.evictAll();
        mTimelineCache.evictAll();
    }

    /**
     * The cache takes ownership of bm. If the source file no longer exists, bm is recycled at
     * once. Otherwise it goes into memory and is written as a quality-100 JPEG under a new
     * millisecond-timestamp name, which the key then maps to. An exception after the memory put
     * leaves bm in memory with no disk entry.
     */
    public void putBitmap(String fileP, Bitmap bm) {
        if (fileP != null && bm != null) {

            if (!new File(fileP).exists()) {
                if (!bm.isRecycled()) {
                    bm.recycle();
                }
            } else {
                try {
                    // The formatted modification time has second granularity and a fixed
                    // 19-character width, which recheckAfterMediaScanned relies on to strip it
                    // again.
                    String strFilePath = fileP
                            + new SimpleDateFormat(DATE_PATTERN, DATE_PATTERN_LOCALE)
                            .format(new Date(new File(fileP).lastModified()));

                    /*
                     * This map holds strong reference of the bitmaps, so we have to set up a
                     * eviction policy for this.
                     */
                    mLocalCache.put(strFilePath, bm);

                    String strRawThumbFileName = System.currentTimeMillis() + RAW_THUMB_FILE_EXT;
                    FileOutputStream fileOutputStream = VEApp
                            .openFileOutput(strRawThumbFileName);

                    if (fileOutputStream != null) {
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                    }
                    this.put(strFilePath, strRawThumbFileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Works like putBitmap, but the key puts "?" and numTime between path and date, which is how
     * recheckAfterMediaScanned tells the two key kinds apart; the file name comes from the
     * nanosecond elapsed clock.
     */
    public void putTimelineBitmap(String fileP, String numTime,Bitmap bm) {
        
        if (fileP != null && bm != null) {

            if (!new File(fileP).exists()) {
                if (!bm.isRecycled()) {
                    bm.recycle();
                }
            } else {
                try {
                    String strFilePath = fileP+"?"+numTime
                            + new SimpleDateFormat(DATE_PATTERN, DATE_PATTERN_LOCALE)
                            .format(new Date(new File(fileP).lastModified()));

                    /*
                     * This map holds strong reference of the bitmaps, so we have to set up a
                     * eviction policy for this.
                     */
                    mTimelineCache.put(strFilePath, bm);

                    String strRawThumbFileName = SystemClock.elapsedRealtimeNanos() + RAW_THUMB_FILE_EXT;
                    FileOutputStream fileOutputStream = VEApp
                            .openFileOutput(strRawThumbFileName);

                    if (fileOutputStream != null) {
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                    }
                    this.put(strFilePath, strRawThumbFileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds the key from the file's current modification time, tries memory, then decodes the
     * JPEG named in the persistent map and puts it back in memory. It returns null when nothing is
     * cached or on error. A missing source gives lastModified 0, so the key normally matches
     * nothing stored.
     */
    public Bitmap getBitmap(String filePath) {
        Bitmap bm = null;

        if (filePath != null) {
            try {
                String strFilePath = filePath
                        + new SimpleDateFormat(DATE_PATTERN, DATE_PATTERN_LOCALE)
                        .format(new Date(new File(filePath).lastModified()));

                bm = mLocalCache.get(strFilePath);

                // A recycled bitmap counts as a miss, since it can no longer be drawn.
                if (bm == null || bm.isRecycled()) {
                    // get() also marks the entry as most recently used in the persistent LRU,
                    // delaying its eviction.
                    String strRawThumbFileName = get(strFilePath);

                    if (strRawThumbFileName != null) {
                        FileInputStream fileInputStream = VEApp
                                .openFileInput(strRawThumbFileName);

                        if (fileInputStream != null) {
                            bm = BitmapFactory.decodeStream(fileInputStream);
                            fileInputStream.close();
                        }
                    }

                    // to populate the local cache with the bitmap that is
                    // just taken
                    // out of persistent cache
                    if (bm != null) {
                        mLocalCache.put(strFilePath, bm);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.log("No bitmap in cache or writing bitmap to file task is not yet completed ******");
        }
        return bm;
    }
    
    /**
     * Passing false for readFromPersistentCache limits the lookup to memory, so the caller gets
     * null instead of a disk read when the frame is not resident.
     */
    public Bitmap getTimelineBitmap(String filePath,String timeNum,boolean readFromPersistentCache) {
        Bitmap bm = null;

        if (filePath != null) {
            try {
                String strFilePath = filePath+"?"+timeNum 
                        + new SimpleDateFormat(DATE_PATTERN, DATE_PATTERN_LOCALE)
                        .format(new Date(new File(filePath).lastModified()));
                
                LogUtils.criticalLog("BITMAP","<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< Trying to get Bitmap with time: "+timeNum+" from timeline cache");

                bm = mTimelineCache.get(strFilePath);
                
                Log.e("DevUser","from cache:"+bm);

                if ((bm == null || bm.isRecycled()) && readFromPersistentCache) {
                    String strRawThumbFileName = get(strFilePath);
                    Log.e("DevUser","rawThumbPath:"+strRawThumbFileName);

                    if (strRawThumbFileName != null) {
                        FileInputStream fileInputStream = VEApp
                                .openFileInput(strRawThumbFileName);

                        if (fileInputStream != null) {
                            bm = BitmapFactory.decodeStream(fileInputStream);
                            Log.e("DevUser","from persistent:"+bm);
                            fileInputStream.close();
                        }
                    }

                    // to populate the local cache with the bitmap that is
                    // just taken
                    // out of persistent cache
                    if (bm != null) {
                        mTimelineCache.put(strFilePath, bm);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.log("No bitmap in cache or writing bitmap to file task is not yet completed ******");
        }
        return bm;
    }

    /**
     * Receives a notification when an entry is removed from the persistent cache and
     * deletes the raw thumbnail file of an evicted entry.
     */
    @Override
    public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
        if (evicted) {
            File fToBeDeleted = new File(VEApp.getFullySpecifiedInternalFilepath(oldValue));

            if (fToBeDeleted.exists()) {
                fToBeDeleted.delete();
            }
        }
    }

    /**
     * Lists the internal-storage files whose path ends in .thumb and deletes each whose name is
     * absent from nValues; contains on a plain Collection scans it once per file.
     */
    private static void deleteUnrefFiles(final Collection<?> nValues) {
        File rootDir = new File(VEApp.getFullySpecifiedInternalFilepath(""));
        File[] arrtmpThumbFiles = rootDir.listFiles(new FileFilter() {

            public boolean accept(File pathname) {
                return pathname != null && pathname.getAbsolutePath() != null ? pathname
                        .getAbsolutePath().endsWith(RAW_THUMB_FILE_EXT)
                        : false;
            }
        });

        if (arrtmpThumbFiles != null) {
            for (File file : arrtmpThumbFiles) {

                if (file != null) {
                    String strFilePath = file.getName();

                    if (strFilePath != null && !nValues.contains(strFilePath)) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Iterates a snapshot, so the removals in the second loop cannot disturb the scan. For each
     * key whose source file is gone, it removes the persistent entry, deletes its JPEG and drops
     * any memory copy. It returns the missing paths, one per key, so a path appears once for each
     * cached variant.
     */
    public ArrayList<String> recheckAfterMediaScanned() {
        ArrayList<String> nKeysNotPresent = new ArrayList<String>();
        ArrayList<String> nPathNotPresent = new ArrayList<String>();
        Map<String, String> persCacheMap = mInstance.snapshot();
        Iterator<String> itr = persCacheMap.keySet().iterator();
        String strDateFormat = new SimpleDateFormat(DATE_PATTERN, DATE_PATTERN_LOCALE)
                .toLocalizedPattern();

        while (itr.hasNext()) {
            String key = itr.next();
            if(!key.contains("?")){
                // Plain keys end in the formatted date; every field in the pattern is fixed width,
                // so the pattern is as long as its output (19 characters), and cutting that many
                // leaves the path.
                int i = key.length() - strDateFormat.length();
                String strFilePath = key.substring(0, i);
                File f = new File(strFilePath);

                if (!f.exists()) {
                    nKeysNotPresent.add(key);
                    nPathNotPresent.add(strFilePath);
                }
            }else{
                // Timeline keys keep the source path before the first "?".
                int i = key.indexOf("?");
                String strFilePath = key.substring(0, i);
                File f = new File(strFilePath);

                if (!f.exists()) {
                    nKeysNotPresent.add(key);
                    nPathNotPresent.add(strFilePath);
                }
            }
        }

        for (String strKey : nKeysNotPresent) {
            String strRawThumbFileName = mInstance.remove(strKey);
            File fToBeDeleted = new File(
                    VEApp.getFullySpecifiedInternalFilepath(strRawThumbFileName));

            if (fToBeDeleted.exists()) {
                fToBeDeleted.delete();
            }

            Bitmap bm = mLocalCache.remove(strKey);

            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
            
            Bitmap bitm = mTimelineCache.remove(strKey);

            if (bitm != null && !bitm.isRecycled()) {
                bitm.recycle();
            }
        }
        nKeysNotPresent.clear();
        return nPathNotPresent;
    }

    /**
     * Returns the color stored for the path, or opaque mid-gray when there is none; the lookup
     * locks on the map itself.
     */
    public int getVibrantColorOfMediaThumbnail(String strImagePath) {
        /*
         * Assigning default color of the image
         */
        int nVibrantColor = 0xff888888;

        synchronized (mVibrantColorCache) {
            Integer nColor = mVibrantColorCache.get(strImagePath);
            nVibrantColor = nColor != null ? nColor.intValue() : nVibrantColor;
        }
        return nVibrantColor;
    }

    /**
     * Counts entries, not bytes, and recycles the old bitmap whenever an entry leaves by eviction,
     * remove, evictAll or replacement under the same key. Any bitmap handed out from here may
     * therefore become recycled later.
     */
    private static class LocalCache extends LruCache<String, Bitmap> {

        public LocalCache(int nMaxSize) {
            super(nMaxSize);
        }

        @Override
        public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            if (oldValue != null && !oldValue.isRecycled()) {
                oldValue.recycle();
            }
        }

    }

}
