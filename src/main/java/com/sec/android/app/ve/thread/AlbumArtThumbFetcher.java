/*
 * Decodes small thumbnail bitmaps from file paths on a background thread and hands each result to
 * a per-job callback. Callers queue jobs with addOperation, which wakes the thread. The run loop
 * takes jobs in first-in order from the shared Vector and asks the callback whether the view still
 * wants that file before decoding. When the queue is empty, the thread waits up to two seconds or
 * until notified, and terminate empties the queue and ends the loop.
 */
package com.sec.android.app.ve.thread;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.common.MediaUtils;
import com.sec.android.app.ve.util.CommonUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

public class AlbumArtThumbFetcher extends Thread {

    /**
     * Set by terminate from another thread. Run checks it only after the queue is drained, so a
     * job that is already decoding still finishes and reports.
     */
    private boolean mTerminate;

    /**
     * Shared queue whose head at index 0 is the job in progress. It is removed only after that
     * job's callback has returned.
     */
    private final Vector<FetcherInfo> mJobList = new Vector<FetcherInfo>();

    /**
     * Clears the pending jobs and stops the thread.
     */
    public void terminate() {
        mJobList.clear();
        mTerminate = true;
        synchronized (this) {
            notify();
        }
    }

    /**
     * Appends to the tail and notifies, so an idle run loop wakes at once instead of waiting out
     * its two-second timeout.
     */
    public void addOperation(String filePath, int aPosition, View targetView,
            AlbumArtThumbFetcherFetcherCallbak callback) {

        mJobList.add(new FetcherInfo(filePath, aPosition, targetView, callback));
        synchronized (this) {
            notify();
        }

    }

    // ---------------------inner helper classes-------------------------//
    static class FetcherInfo {

        private String filePath;

        private int position;

        private View targetView;

        // Callback that receives the created thumbnail.
        private AlbumArtThumbFetcherFetcherCallbak callback;

        public FetcherInfo(String filePath, int position, View targetView,
                AlbumArtThumbFetcherFetcherCallbak callback) {
            super();

            this.filePath = filePath;
            this.position = position;
            this.targetView = targetView;
            this.callback = callback;
        }

    }

    @Override
    public void run() {
        while (!mTerminate) {
            FetcherInfo info;
            while (!mJobList.isEmpty()) {
                info = mJobList.get(0);
                // Skips decoding when the callback says the view no longer shows this position and
                // file, as with a reused list row. The skipped job is still removed below.
                if (info.callback.isTargetViewExist(info.targetView, info.position, info.filePath)) {
                    try {
                        Uri uri = Uri.parse(info.filePath);

                        // Stays null if the file cannot be opened or decoded, or memory runs out.
                        // The callback still receives it, so receivers must accept null.
                        Bitmap localBit = null;
                        InputStream in = null;
                        try {
                            BitmapFactory.Options mBitmapOptions = new BitmapFactory.Options();

                            in = new FileInputStream(uri.toString());
                            int w, h;
                            w = h = 80;
                            // The decoder shrinks the image by this sample size; a value of 4
                            // keeps one pixel in four along each side.
                            mBitmapOptions.inSampleSize = MediaUtils
                                    .getImageSampleSize(info.filePath);

                            mBitmapOptions.outHeight = h;
                            mBitmapOptions.outWidth = w;

                            // Decode the uri stream as bitmap with the above
                            // options
                            Bitmap lBitmap = BitmapFactory.decodeStream(in, null, mBitmapOptions);

                            if (lBitmap != null) {
                                // The copy lets the decoded original be recycled at once, while
                                // the callback gets the copy.
                                localBit = CommonUtils.copyBitmapLocally(lBitmap);

                                // recycle the original bitmap.
                                lBitmap.recycle();
                            }

                        } catch (OutOfMemoryError e) {
                            LogUtils.log("Got Outofmemory error while creating Bitmap");
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // return the thumbnail if generated.
                        info.callback.bitmapCreated(info.targetView, localBit, info.filePath);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // remove the handled job.
                if (!mJobList.isEmpty()) {
                    // Guards against terminate having emptied the list during this job, since
                    // remove(0) on an empty Vector throws.
                    mJobList.remove(0);
                }

            }

            synchronized (this) {
                try {
                    if (mJobList.isEmpty()) {
                        // The emptiness check and the wait share the monitor that addOperation
                        // notifies under, so a new job is either seen here or its notify ends the
                        // wait.
                        this.wait(2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Both methods are called on this worker thread, not the UI thread.
     */
    public interface AlbumArtThumbFetcherFetcherCallbak {
        public void bitmapCreated(View listView, Bitmap bitmap, String filePath);

        public boolean isTargetViewExist(View listView, int position, String filePath);
    }
}
