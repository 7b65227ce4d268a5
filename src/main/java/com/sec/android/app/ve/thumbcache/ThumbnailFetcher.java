/*
 * Serves media thumbnails from the DiskLruCache. On a miss it queues a background fetch task in a
 * pool of eight workers and returns null at once. The finished bitmap later reaches the caller
 * through Adapter.onBitmapCreated, together with the position, key and tag it passed in. The cache
 * sits in a static field that every constructor call and loadCacheFromDisk reassign from
 * DiskLruCache.getInstance, so all fetchers share it. Timeline lookups and the save, clear and
 * size helpers go straight to the cache without queuing anything.
 */
package com.sec.android.app.ve.thumbcache;

import android.graphics.Bitmap;

import com.sec.android.app.ve.thread.AsyncTaskPool;

import java.util.ArrayList;

/**
 * Returns thumbnails from the disk cache and queues background tasks
 * to create the ones that are not cached yet.
 */
public class ThumbnailFetcher {
	
	public static final int VIDEO_THUMBNAIL_WIDTH = 512;
	public static final int VIDEO_THUMBNAIL_HEIGHT = 384;
	/**
	 * Not final, so the image size can be changed at run time; it starts at the video size of 512
	 * by 384.
	 */
	public static int IMAGE_THUMBNAIL_WIDTH = VIDEO_THUMBNAIL_WIDTH;
	public static int IMAGE_THUMBNAIL_HEIGHT = VIDEO_THUMBNAIL_HEIGHT;


	private AsyncTaskPool mTaskPool;
	private static DiskLruCache mCache;
	
    /**
     * Called by a finished task with the position and key it was queued with, so the receiver can
     * tell which item the bitmap belongs to.
     */
    public interface Adapter {
        public void onBitmapCreated(int position, String key, Bitmap bitmap,
										Object optionalTag);
    }
	
	public ThumbnailFetcher() {
		mCache = DiskLruCache.getInstance();

		int NUM_ASYNC_THUMBNAIL_FETCHERS_MAX = 8;
		mTaskPool = new AsyncTaskPool(NUM_ASYNC_THUMBNAIL_FETCHERS_MAX);
	}

	// Element type 2 is an image, 1 is a video.
	public synchronized Bitmap getImageThumbnail(String key, int position,
												 Adapter callBack, Object optionalTag) {
		// A hit returns the cached bitmap and queues nothing; a miss returns null and the bitmap
		// arrives later through callBack.
		Bitmap bmp = mCache.getBitmap(key);
		if (bmp == null) {
			mTaskPool.addUniqueTaskToTop(new ThumbnailFetcherTask(key, position,
					mTaskPool, mCache, callBack,
					IMAGE_THUMBNAIL_WIDTH, IMAGE_THUMBNAIL_HEIGHT, optionalTag,
					2));
		}
		return bmp;
	}

	public synchronized Bitmap getImageThumbnail2(String key, int position,
												 Adapter callBack, Object optionalTag) {
		Bitmap bmp = mCache.getBitmap(key);
		if (bmp == null) {
			mTaskPool.addUniqueTaskToTop(new ThumbnailFetcherTask2(key, position,
					mTaskPool, mCache, callBack,
					IMAGE_THUMBNAIL_WIDTH, IMAGE_THUMBNAIL_HEIGHT, optionalTag,
					2));
		}
		return bmp;
	}

	/**
	 * Reads straight from the timeline part of the cache; nothing is queued on a miss, so null
	 * just means not cached.
	 */
	public synchronized Bitmap getImageThumbnailForTimeline(String key,
															String date, boolean readFromPersistentCache) {
		return mCache.getTimelineBitmap(key, date,
				readFromPersistentCache);
	}

	public synchronized Bitmap getVideoThumbnail(String key, int index,
												 Adapter callBack, Object optionalTag) {
		Bitmap bmp = mCache.getBitmap(key);
		if (bmp == null) {
			mTaskPool.addUniqueTaskToTop(new ThumbnailFetcherTask(key, index, mTaskPool,
					mCache, callBack, VIDEO_THUMBNAIL_WIDTH,
					VIDEO_THUMBNAIL_HEIGHT, optionalTag,
					1));
		}
		return bmp;
	}
	
	public void putTimelineBitmapToCache(String key, String date, Bitmap bmp) {
		mCache.putTimelineBitmap(key, date, bmp);
	}

	public synchronized Bitmap getVideoThumbnailForTimeline(String key,
															String date, boolean readFromPersistentCache) {
		return mCache.getTimelineBitmap(key, date,
				readFromPersistentCache);
	}

	/**
	 * Empties the cache first, then calls clearOrCancelTasks on the pool for work still queued.
	 */
	public void clearLocalCache() {
		mCache.clearLocalCache();
		mTaskPool.clearOrCancelTasks();
	}

	/**
	 * Creates Bitmap for photo album thumbnail.
	 * @param keyList
	 * @param position
	 * @param callback
	 * @return bitmap null will be returned
	 */
	public synchronized Bitmap getPhotoAlbumThumbnail(ArrayList<String> keyList,
													  int position, ThumbnailFetcher.Adapter callback) {
		// Nothing is read from the cache here and the method always returns null, so callers
		// depend on the callback handed to the task.
		mTaskPool.addUniqueTaskToTop(new FolderThumbnailFetcherTask(keyList, position,
				mTaskPool, mCache, callback, 2));
		return null;
	}

	public void writeCacheToDisk() {
		mCache.saveToDisk();
	}

	public void clearOrCancelTasks() {
		mTaskPool.clearOrCancelTasks();
	}
	
	public int getCacheSize() {
		return mCache.size();
	}

	public void loadCacheFromDisk() {
		// Reloads the cache, then re-reads the instance so mCache points at whatever getInstance
		// now returns.
		DiskLruCache.loadFromDisk();
        mCache = DiskLruCache.getInstance();
	}
	
	public void recheckAfterMediaScanned() {
		ArrayList<String> filePathList = mCache.recheckAfterMediaScanned();
		for(String key : filePathList) {
			// The dummy task only needs a key, because ThumbnailFetcherTask.equals compares keys
			// alone, so it matches a queued task for the same file.
			ThumbnailFetcherTask dummyTask = new ThumbnailFetcherTask(key, -1,
					null, null, null,
					IMAGE_THUMBNAIL_WIDTH, IMAGE_THUMBNAIL_HEIGHT, null, 2);
			// Drop a still pending fetch for this file.
			mTaskPool.removeTaskIfPending(dummyTask);
		}
	}

	public int getVibrantColorOfMediaThumbnail (String str) {
		return mCache.getVibrantColorOfMediaThumbnail(str);
	}
}
