/*
 * Runs one thumbnail fetch. In the background it decodes the file named by the key to the
 * requested size and caches the bitmap under that key. Then, on the UI thread, it passes the
 * bitmap with the stored position and tag to the callback. Equality uses only the key, which lets
 * the pool match a pending task against a dummy built with the same path.
 */
package com.sec.android.app.ve.thumbcache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.sec.android.app.ve.common.MediaUtils;
import com.sec.android.app.ve.thread.AsyncTaskPool;
import com.sec.android.app.ve.thread.SimpleTask;

import java.io.File;

/**
 * Background task that gets the thumbnail of a file, stores it in the
 * cache and hands it to the callback on the UI thread.
 */
public class ThumbnailFetcherTask extends SimpleTask {

	private String mKey;
	private int mPos = -1;
	private int mThumbWidth, mThumbHeight;
	private ThumbnailFetcher.Adapter mCallBack;
	private DiskLruCache mCache;
	private Object mOptionalTag;
	private AsyncTaskPool mTaskPool;
	private int mElementType;

	public ThumbnailFetcherTask(String key, int pos, AsyncTaskPool taskPool,
			DiskLruCache cache, ThumbnailFetcher.Adapter callBack, int thumbW, int thumbH,
			Object optionalTag, int elementType) {
		super();
		mKey = key;
		mPos = pos;
		mThumbWidth = thumbW;
		mThumbHeight = thumbH;
		mCallBack = callBack;
		mCache = cache;
		mElementType = elementType;
		mTaskPool = taskPool;
		mOptionalTag = optionalTag;
	}

	@Override
	protected Object getParam() {
		// Do nothing
		return null;
	}

	@Override
	protected Bitmap onBackgroundTask(Object params) {
		Bitmap result = null;

		// A missing file yields null, so nothing is cached and no callback fires.
		if (new File(mKey).exists()) {
			result = MediaUtils.getThumbnail(mKey, mThumbWidth, mThumbHeight,
					mElementType);

			// Double check !!!
			// check if file still exists!!!
			if (new File(mKey).exists()) {
				if (result == null) {
					// A failed decode of a file that still exists gets a black placeholder, cached
					// like a real thumbnail so later lookups hit instead of queuing the fetch
					// again.
					result = prepareEmptyBitmap(mThumbWidth, mThumbHeight);
				}
				if (mKey != null && result != null) {
					mCache.putBitmap(mKey, result);
				}
			}

		}
		// If the file vanished while decoding, the bitmap is still returned and delivered but not
		// cached.
		return result;
	}

	@Override
	protected void onUIThreadFinally(Object result) {
		// Skips delivery when there is no callback, no bitmap, or the bitmap has been recycled in
		// the meantime.
		if (mCallBack != null && result != null
				&& !((Bitmap) result).isRecycled()) {
			mCallBack.onBitmapCreated(mPos, mKey, (Bitmap) result, mOptionalTag);
		}
	}

	@Override
	protected AsyncTaskPool getPool() {
		return mTaskPool;
	}

	public String getKey() {
		return mKey;
	}

	@Override
	public int hashCode() {
		// Every task hashes to 0, which stays consistent with the key-only equals.
		assert(false) : "hashCode not designed";
		return 0;
	}

	@Override
	public boolean equals(Object object) {
		// A null key on this task gives false, and a null key on the other task makes mKey.equals
		// return false.
		return (object instanceof ThumbnailFetcherTask) && mKey!=null? 
			mKey.equals(((ThumbnailFetcherTask) object).getKey()) : false;
	}
	
	private Bitmap prepareEmptyBitmap(int w, int h) {
		// RGB_565 has no alpha and uses 2 bytes per pixel, so a 512 by 384 placeholder takes
		// 393,216 bytes.
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmp);
		c.drawColor(Color.BLACK);
		return bmp;
	}

}
