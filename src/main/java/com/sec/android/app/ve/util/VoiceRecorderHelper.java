/*
 * Records microphone audio to a numbered 3GPP file under a "voice" folder on external storage,
 * then registers the result with the media store and a playlist. A caller runs startRecording, may
 * pause and resume, then ends with stopRecording or cancelRecording. startRecording picks the next
 * free file number, prepares a SecMediaRecorder and holds a wake lock while it records.
 * stopRecording reads the file's real duration, deletes clips under one second, and otherwise
 * inserts an audio row and a playlist entry. The file name, path and duration fields are shared
 * state that every path resets or fills in.
 */
package com.sec.android.app.ve.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Playlists;

import com.sec.android.app.ve.R;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.secmediarecorder.SecMediaRecorder;
import com.sec.android.secmediarecorder.SecMediaRecorder.OnErrorListener;
import com.sec.android.secmediarecorder.SecMediaRecorder.OnInfoListener;

import java.io.File;
import java.io.IOException;

/**
 * Helper class to do the voice recording and required database additions.
 */
public class VoiceRecorderHelper {
    private String TAG = "VoiceRecorderHelper";

    private static final String VIDEOMAKERSTR = "Video Editor";
    private static final String RECORDING_DIR = "voice";
    static final int AUDIO_ENCODER = MediaRecorder.AudioEncoder.AAC;
    /**
     * Despite its name, this value is passed to setAudioEncodingBitRate in initRecording, not used
     * as an output format.
     */
    static final int OUTPUT_FORMAT = 62900;

    /* channel count */
    static final int NUM_AUDIO_CHANNELS = 1;
    /* sampling rate */
    static final int SAMPLING_RATE = 44100;

    static final String REC_EXT = ".3gpp";
    static final String MIMETYPE_3GPP = "audio/3gpp";

    private String mFilename;
    private String mFilepath;
    private String mDispalyname;
    private SecMediaRecorder mMediaRecorder;
    /**
     * -1 means no measured duration; it is set from file metadata only after a successful stop,
     * and reset to -1 on start and cancel.
     */
    private long mFileDuraion = -1L;
    /**
     * Read once from string resources; it becomes the first word of each file name, such as
     * "<prefix> 07.3gpp".
     */
    private String RECORDING_FILE_PREFIX = VEApp.getStringValue(R.string.record);
    private Context mContext;
    private WakeLock wakelock;
    private PowerManager pm;
    private AudioManager mAudioManager;

    private static final int MSG_RELEASE_WAKELOCK = 101;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this helper; it exists only to release the wake lock after a delay.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RELEASE_WAKELOCK: {
                    releaseWakeLock();
                }
                break;

                default:
                    break;
            }
        }
    };

    public VoiceRecorderHelper(Context aContext) {
        mContext = aContext;
        pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
    }

    public String getDisplayFileName() {
        return mDispalyname;
    }

    public String getAbsoluteFilepath() {
        return mFilepath;
    }

    public long getFileDuration() {
        return mFileDuraion;
    }

    /**
     * Returns true only when the recorder was prepared and start() did not throw. Any start
     * failure releases the recorder, which also schedules the wake-lock release.
     */
    public boolean startRecording(OnAudioFocusChangeListener aOnAudioFocusChangeListener
            , OnErrorListener aOnErrorListener, OnInfoListener aOnInfoListener) {
        boolean bRecording = false;
        mFilename = null;
        mFilepath = null;
        mFileDuraion = -1L;
        // Stored so stopRecording and cancelRecording can give up audio focus for the caller's
        // listener.
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        if (true == initRecording(aOnAudioFocusChangeListener, aOnErrorListener, aOnInfoListener)) {
            // The wake lock is taken before start() so the device stays awake from the first
            // sample.
            acquireWakeLock();

            try {
                mMediaRecorder.start();
                bRecording = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                releaseMediaRecorder();
            } catch (Exception e) {
                e.printStackTrace();
                releaseMediaRecorder();
            }
        }

        return bRecording;
    }

    /**
     * Returns null when external storage is not mounted. As a side effect it fills mFilename,
     * mDispalyname and mFilepath, which initRecording reads afterwards.
     */
    private String getRecordingFilePath() {
        String newFile = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String dirpath = Environment.getExternalStorageDirectory().getPath();
            mFilepath = null;
            if (dirpath != null) {
                dirpath = dirpath + "/" + RECORDING_DIR;
                File dir = new File(dirpath);
                if (!dir.isDirectory())
                    dir.mkdirs();

                int lRecNum = getRecNum();
                String lRecNumStr;
                // Numbers below 10 get a leading zero: 7 becomes "07", while 12 stays "12".
                if (lRecNum < 10) {
                    lRecNumStr = "0" + lRecNum;
                } else {
                    lRecNumStr = lRecNum + "";
                }
                mFilename = RECORDING_FILE_PREFIX + " " + lRecNumStr;
                mDispalyname = mFilename;
                mFilepath = dirpath + "/" + mFilename + REC_EXT;
            }

            newFile = mFilepath;
        }
        return newFile;
    }

    /**
     * Scans the recording folder and returns the highest numeric suffix plus one. For example,
     * files "Record 03.3gpp" and "Record 07.3gpp" give 8. An empty or unreadable folder gives 1.
     */
    private int getRecNum() {
        int lRecNum = 0;
        String dirpath = Environment.getExternalStorageDirectory().getPath();
        dirpath = dirpath + "/" + RECORDING_DIR;
        File dir = new File(dirpath);
        String[] children = dir.list();
        String lFilename;
        int lSuffix;

        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                lFilename = children[i];
                lSuffix = extractFileNameSuffix(lFilename);
                if (lSuffix > lRecNum)
                    lRecNum = lSuffix;
            }
        }
        return lRecNum + 1;
    }

    /**
     * Splits the name on spaces and parses the text between the first space and the first dot.
     * Names that do not split into exactly two parts, or whose number does not parse, count as 0.
     * So "Record 05.3gpp" gives 5 and "notes.txt" gives 0.
     */
    private int extractFileNameSuffix(String aFilename) {
        int lSuffix = 0;
        String[] lSplitArr = aFilename.split(" ");
        if (null != lSplitArr && 2 == lSplitArr.length) {
            String lNumExtStr = lSplitArr[1];
            int lDotIndex = lNumExtStr.indexOf(".");
            String lNumStr = lDotIndex >= 0 ? lNumExtStr.substring(0, lDotIndex) : lNumExtStr;
            try {
                lSuffix = Integer.parseInt(lNumStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                lSuffix = 0;
            }
        }
        return lSuffix;
    }

    /**
     * Returns true only when the recorder reached prepare() without an exception. On failure,
     * cancelRecording releases the recorder and deletes any partial file.
     */
    private boolean initRecording(OnAudioFocusChangeListener aOnAudioFocusChangeListener, OnErrorListener aOnErrorListener, OnInfoListener aOnInfoListener) {
        boolean result = false;
        String lNewFilePath = getRecordingFilePath();
        if (lNewFilePath != null) {
            // Drops any earlier recorder before building a new one.
            releaseMediaRecorder();
            mMediaRecorder = new SecMediaRecorder();
            try {
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                mMediaRecorder.setMaxFileSize(0);
                mMediaRecorder.setMaxDuration(0);
                // Writes to the mFilepath field that getRecordingFilePath just set; lNewFilePath
                // is only checked for null.
                mMediaRecorder.setOutputFile(mFilepath);
                mMediaRecorder.setAudioEncodingBitRate(OUTPUT_FORMAT);
                mMediaRecorder.setAudioChannels(NUM_AUDIO_CHANNELS);
                mMediaRecorder.setAudioSamplingRate(SAMPLING_RATE);
                mMediaRecorder.setAudioEncoder(AUDIO_ENCODER);
                mMediaRecorder.prepare();
                // Listeners are attached after prepare() succeeds, so errors during setup reach
                // the catch blocks rather than these listeners.
                mMediaRecorder.setOnErrorListener(aOnErrorListener);
                mMediaRecorder.setOnInfoListener(aOnInfoListener);
                result = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                cancelRecording(aOnAudioFocusChangeListener);
            } catch (IOException e) {
                e.printStackTrace();
                cancelRecording(aOnAudioFocusChangeListener);
            }
        }
        return result;
    }

    /**
     * Every real release queues a wake-lock release 2000 ms later, replacing any one already
     * pending. reset() and release() exceptions are logged and ignored, but mMediaRecorder is
     * cleared only when both calls succeed.
     */
    private void releaseMediaRecorder() {
        try {
            if (null != mMediaRecorder) {
                mHandler.removeMessages(MSG_RELEASE_WAKELOCK);
                mHandler.sendEmptyMessageDelayed(MSG_RELEASE_WAKELOCK, 2000);
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only for a clip of at least one second whose duration could be read. Any
     * failure in stop, release or the metadata read calls cancelRecording, which deletes the file,
     * and returns false.
     */
    public boolean stopRecording(OnAudioFocusChangeListener aOnAudioFocusChangeListener) {
        boolean result = false;
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
            }
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(aOnAudioFocusChangeListener);
            }
            releaseMediaRecorder();
        } catch (RuntimeException e) {
            e.printStackTrace();
            cancelRecording(aOnAudioFocusChangeListener);
            return result;
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mFilepath);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata duration is in milliseconds. A null value makes parseInt throw, which
            // the RuntimeException handler turns into a cancel.
            mFileDuraion = Integer.parseInt(value);
        } catch (RuntimeException e) {
            e.printStackTrace();
            cancelRecording(aOnAudioFocusChangeListener);
            return result;
        }
        // Clips under 1000 ms are treated as accidental: a 850 ms take is deleted and the method
        // returns false.
        if (mFileDuraion < 1000L) {
            cancelRecording(aOnAudioFocusChangeListener);
        } else {
            try {
                // Database failures are only logged; the recording still counts as successful and
                // the file is kept.
                updateExternalDB();
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = true;
        }
        return result;
    }

    /**
     * If pause fails, including when there is no recorder, the whole recording is cancelled and
     * its file deleted. The null listener is then passed to abandonAudioFocus.
     */
    public boolean pauseRecording() {
        boolean result;
        try {
            mMediaRecorder.pause();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                cancelRecording(null);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            result = false;
        }
        return result;
    }

    /**
     * Same failure handling as pauseRecording, except the original exception is not logged.
     */
    public boolean resumeRecording() {
        boolean result;
        try {
            mMediaRecorder.resume();
            result = true;
        } catch (Exception e) {
            try {
                cancelRecording(null);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            result = false;
        }
        return result;
    }

    /**
     * Inserts the finished file as a non-music audio row, then adds that row to the playlist named
     * by VIDEOMAKERSTR, creating the playlist first if needed.
     */
    private void updateExternalDB() {
        Resources res = mContext.getResources();
        ContentValues cv = new ContentValues();
        ContentResolver resolver;
        long current = System.currentTimeMillis();
        Uri uri;
        File file = new File(mFilepath);
        long modDate = file.lastModified();

        cv.put(MediaStore.Audio.Media.IS_MUSIC, "0");
        cv.put(MediaStore.Audio.Media.TITLE, mDispalyname);
        cv.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        // MediaStore date columns hold seconds, so the millisecond clock and file timestamp are
        // divided by 1000.
        cv.put(MediaStore.Audio.Media.DATE_ADDED, (int) (current / 1000));
        cv.put(MediaStore.Audio.Media.DATE_MODIFIED, (int) (modDate / 1000));
        cv.put(MediaStore.Audio.Media.MIME_TYPE, MIMETYPE_3GPP);
        cv.put(MediaStore.Audio.Media.ALBUM, VIDEOMAKERSTR);
        cv.put(MediaStore.Audio.Media.DURATION, mFileDuraion);
        cv.put(MediaStore.Audio.Media.SIZE, file.length());
        resolver = mContext.getContentResolver();
        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        uri = resolver.insert(uri, cv);

        // Add the audio file to default playlist
        if (getPlaylistId(res) == -1) {
           createPlaylist(res, resolver);
        }

        if (uri != null) {
            // The last path segment of the inserted URI is the new audio row's id. The playlist id
            // is looked up again because createPlaylist's URI is not kept.
            int audio_id = Integer.valueOf(uri.getLastPathSegment());
            addToPlaylist(resolver, audio_id, getPlaylistId(res));
        }
    }

    /**
     * Counts current members to derive a play order of member count plus audio id. For example, 3
     * members and audio id 120 give 123. Nothing is inserted if the count query returns null or no
     * row.
     */
    private void addToPlaylist(ContentResolver resolver, int audioId, long playlistId) {
        String[] cols = new String[]{"count(*)"};
        Uri uri = Playlists.Members.getContentUri("external", playlistId);
        Cursor cur = resolver.query(uri, cols, null, null, null);
        if (cur != null) {
            if (cur.moveToFirst()) {
                final int len = cur.getInt(0);
                ContentValues values = new ContentValues();
                values.put(Playlists.Members.PLAY_ORDER, Integer.valueOf(len + audioId));
                values.put(Playlists.Members.AUDIO_ID, audioId);
                resolver.insert(uri, values);
            }
            cur.close();
        }
    }

    /**
     * Returns the id of the first playlist named VIDEOMAKERSTR, or -1 when none exists or the
     * query fails.
     */
    private int getPlaylistId(Resources res) {
        Uri uri = MediaStore.Audio.Playlists.getContentUri("external");
        final String[] ids = new String[]{MediaStore.Audio.Playlists._ID};

        final String where = MediaStore.Audio.Playlists.NAME + "=?";
        final String[] args = new String[]{VIDEOMAKERSTR};
        final Cursor cursor = query(uri, ids, where, args, null);
        if (null == cursor) {
            LogUtils.log(TAG, "query returns null");
        }
        int id = -1;
        if (cursor != null) {
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                id = cursor.getInt(0);
            }
            cursor.close();
        }
        return id;
    }

    /**
     * Returns null when no resolver is available or the provider throws
     * UnsupportedOperationException, so callers must check for null.
     */
    private Cursor query(Uri uri, String[] projection, String selection,
                         String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        try {
            ContentResolver resolver = mContext.getContentResolver();
            if (resolver == null) {
                cursor = null;
            } else {
                cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            }
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
            cursor = null;
        }
        return cursor;
    }

    private Uri createPlaylist(Resources res, ContentResolver resolver) {
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.Audio.Playlists.NAME, VIDEOMAKERSTR);
        Uri uri = resolver.insert(MediaStore.Audio.Playlists.getContentUri("external"), cv);
        return uri;
    }

    /**
     * Also serves as the failure path for start, stop, pause and resume. It releases the recorder,
     * deletes any file at mFilepath, and clears the name, path and duration. mDispalyname is left
     * unchanged.
     */
    public void cancelRecording(OnAudioFocusChangeListener aOnAudioFocusChangeListener) {
        releaseMediaRecorder();
        if (mFilepath != null) {
            File f = new File(mFilepath);
            f.delete();
        }
        mFilename = null;
        mFilepath = null;
        mFileDuraion = -1L;
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(aOnAudioFocusChangeListener);
        }
    }

    private void acquireWakeLock() {
        try {
            // A new FULL_WAKE_LOCK is created only when none is held, so repeated starts do not
            // stack acquisitions.
            if (wakelock == null || !wakelock.isHeld()) {
                wakelock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "VideoEditor  - Voice Recorder");
                wakelock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the delayed handler message; any exception from release() is logged and swallowed.
     */
    private void releaseWakeLock() {
        try {
            if (wakelock != null) {
                wakelock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
