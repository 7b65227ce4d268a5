/*
 * Hosts the video editor's preview surface and drives the native preview engine through a small
 * state machine. A play request first asks the preview frame thread to drop pending still-frame
 * work, then blocks on syncToken until onFrameThreadCleared starts the engine or a 4-second timer
 * gives up; clearNativeJobBeforeExport reuses the same handshake before an export. Engine
 * callbacks for errors and completion are posted to the UI thread and end in _stop, which resets
 * the states and reports onStopped or onCompleted to the Adapter. Surface callbacks hand the
 * SurfaceHolder to the engine, defer a pending play until the surface exists, and cover the
 * preview while an export runs.
 */
package com.sec.android.app.ve.preview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.NativeInterface;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.PreviewPlayerInterface;
import com.sec.android.app.ve.R;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.common.LogUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ProjectPreview2 extends PreviewPlayerInterface {

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_INIT = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_DEINIT = 3;
    private static final int STATE_COMPLETED = 4;

    /**
     * Callback target for play, stop, completion, surface and audio-focus events; it must be set
     * before the view is attached, since initialize only queues the first frame and registers the
     * headset receiver when it is non-null.
     */
    public Adapter mAdapter;
    private Context mContext;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * In the shown code this only moves between STATE_IDLE and STATE_PLAYING, and it becomes
     * STATE_PLAYING only in handlePlayEventCompletion.
     */
    private int mCurrentState = STATE_IDLE;
    private Activity mActivity;
    private PowerManager pm;
    private AudioManager mAudioManager;
    private PreviewFrameThread mFrameThread;
    /**
     * Start position recorded by play, read by onFrameThreadCleared when starting the engine and
     * by surfaceChanged for a deferred play.
     */
    private long mPlayPos = 0;
    private PowerManager.WakeLock wakelock;
    private Timer timer;
    /**
     * Monitor that a play or export-preparation call waits on; a new one is created per request
     * and is notified by onFrameThreadCleared or by the timer task.
     */
    private Object syncToken;

    /**
     * True while _play waits for the frame thread to clear; the timer task sets it back to false
     * so a late onFrameThreadCleared does not start the engine.
     */
    private boolean waitForPreviewMsgClear = false;

    private UnplugHeadsetReceiver receiver;
    /**
     * Set when play is called before the frame thread reports a usable surface; surfaceChanged
     * then calls _play with mPlayPos.
     */
    private boolean waitForSurfaceCreation = false;
    /**
     * Takes STATE_IDLE, STATE_INIT (engine being started), STATE_PLAYING or STATE_ERROR; _play
     * keeps waiting while it is IDLE or INIT.
     */
    private int mNextState = 0;
    /**
     * True while clearNativeJobBeforeExport waits; onFrameThreadCleared sets it to false, so
     * finding it still true after the wait means the timer fired first.
     */
    private boolean waitForPreviewMsgClearBefExport = false;

    /**
     * Marks that the engine reported playback complete, so handleStopEventCompletion reports
     * onCompleted instead of onStopped.
     */
    private boolean isCompleted = false;
    /**
     * Cover view shown over the surface while an export runs; it is hidden again once the frame
     * thread reports a fresh preview frame.
     */
    private View mPreviewCoverDuringExport = null;

    private PreviewFrameThread.PreviewFrameThreadAdapter mFrameThreadAdapter = new PreviewFrameThread.PreviewFrameThreadAdapter() {

        @Override
        public TranscodeElement getCurrentTranscodeElement() {
            return mAdapter != null ? mAdapter.getCurrentTranscodeElement() : null;
        }

        @Override
        public void setEngineSurface() {
            ProjectPreview2.this.setEngineSurface();
        }

        @Override
        public void onFrameThreadCleared() {
            ProjectPreview2.this.onFrameThreadCleared();
        }

        @Override
        public void onPreviewFrameUpdated() {

            // Frame-thread callbacks may arrive off the UI thread, so hiding the cover view is
            // posted to the view's message queue.
            post(new Runnable() {

                @Override
                public void run() {

                    removePreviewCover();
                }

            });

        }

    };

    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtils.criticalLog("PLAYER_STATE", "PVG::surface destroyed");

            // The engine and the frame thread are told before stopping, so neither draws into a
            // surface that is going away.
            NativeInterface.getInstance()._surfaceDestroyed(holder);
            if (mFrameThread != null)
                mFrameThread.setSurfaceAvailable(false);
            isSurfaceAvailable = false;
            _stop(false);
            // _stop normally resets the state to idle, so this is reached only when _stop left it
            // at STATE_PLAYING, for example when stopVeEngine threw and _stop caught the
            // exception.
            if (mCurrentState == STATE_PLAYING && mAdapter != null) {
                mAdapter.onStopped();
            }

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtils.criticalLog("PLAYER_STATE", "PVG::surface surfaceCreated");

            mSurfaceHolder = holder;
            mSurfaceHolder.addCallback(mSurfaceCallback);
            // The buffer size is pinned to the fixed preview dimensions, whatever the view's
            // on-screen size.
            mSurfaceHolder.setFixedSize(ConfigUtils.FIXED_PREVIEW_WIDTH, ConfigUtils.FIXED_PREVIEW_HEIGHT);

            // Outside an export the engine gets the surface and is blanked; during an export the
            // surface only becomes the display at the fixed aspect ratio.
            if (!VEApp.gExport.isExportRunning()) {
                setEngineSurface();
                NativeInterface.getInstance().makeSurfaceBlack();
            } else {
                NativeInterface.getInstance().setDisplayAspectRatio(ConfigUtils.FIXED_PREVIEW_WIDTH,
                        ConfigUtils.FIXED_PREVIEW_HEIGHT);
                NativeInterface.getInstance().setPreviewDisplay(mSurfaceHolder);
                // The cover is shown only if it is currently hidden and a frame thread exists to
                // call back; onPreviewFrameUpdated then removes it once a frame has been drawn.
                if (mPreviewCoverDuringExport != null
                        && mPreviewCoverDuringExport.getVisibility() != View.VISIBLE) {
                    if (mFrameThread != null) {
                        mPreviewCoverDuringExport.setVisibility(View.VISIBLE);
                        mFrameThread.requestCallbackAfterPreviewUpdate(true);
                        LogUtils.criticalLog("PLAYER_STATE",
                                "Covered up the preview since Export is running");
                    }
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            LogUtils.criticalLog("PLAYER_STATE", "PVG::surface surfaceChanged");

            // The frame thread is marked unavailable while the surface is reconfigured and
            // available again at the end, so it does not render into a half-configured surface.
            if (mFrameThread != null)
                mFrameThread.setSurfaceAvailable(false);
            mSurfaceHolder = holder;
            mSurfaceHolder.addCallback(mSurfaceCallback);
            mSurfaceHolder.setFixedSize(ConfigUtils.FIXED_PREVIEW_WIDTH, ConfigUtils.FIXED_PREVIEW_HEIGHT);

            if (!VEApp.gExport.isExportRunning()) {
                setEngineSurface();
                NativeInterface.getInstance().makeSurfaceBlack();
            } else {
                NativeInterface.getInstance().setDisplayAspectRatio(ConfigUtils.FIXED_PREVIEW_WIDTH,
                        ConfigUtils.FIXED_PREVIEW_HEIGHT);
                NativeInterface.getInstance().setPreviewDisplay(mSurfaceHolder);
            }
            if (mFrameThread != null)
                mFrameThread.setSurfaceAvailable(true);
            isSurfaceAvailable = true;
            // Completes a play that play deferred because no surface was ready, using the position
            // it stored.
            if (waitForSurfaceCreation) {
                waitForSurfaceCreation = false;
                _play(mPlayPos);
            }
            if (mAdapter != null)
                mAdapter.onSurfaceChanged();
        }
    };

    private NativeInterface.previewPlayerStateListener mEngineListener = new NativeInterface.previewPlayerStateListener() {
        @Override
        public void onStateChanged(NativeInterface.playerState state) {
            switch (state) {

                case VT_PREVIEW_PLAYER_DAM_CONFIGURE:
                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_DAM_CONFIGURE");
                    break;

                case VT_PREVIEW_PLAYER_DAM_DISPLAY:
                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_DAM_DISPLAY");
                    break;

                case VT_PREVIEW_PLAYER_DAM_UNREGISTER:

                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_DAM_UNREGISTER");

                    break;

                case VT_PREVIEW_PLAYER_AUDIO_DECODE_FAIL:
                case VT_PREVIEW_PLAYER_FILE_OPEN_FAIL:
                case VT_PREVIEW_PLAYER_STOPED_ON_ERROR:
                case VT_PREVIEW_PLAYER_VIDEO_DECODE_FAIL:

                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_STOPED_ON_ERROR"
                                    + " ==> NextState = " + mNextState
                                    + " CurrentState = " + mCurrentState);

                    // Errors are acted on only during playback; mNextState becomes STATE_ERROR,
                    // and the posted _stop later resets both states to idle.
                    if (STATE_PLAYING == mCurrentState) {

                        mNextState = STATE_ERROR;
                        handlePlayTimeError();
                    }

                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_STOPED_ON_ERROR"
                                    + " ==> NextState = " + mNextState
                                    + " CurrentState = " + mCurrentState);

                    break;

                case VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE:

                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE"
                                    + " ==> NextState = " + mNextState
                                    + " CurrentState = " + mCurrentState);

                    // Completion while playing sets isCompleted before the posted stop, so
                    // handleStopEventCompletion reports onCompleted instead of onStopped.
                    if (STATE_PLAYING == mCurrentState) {
                        isCompleted = true;
                        handleCompletedEvent();
                    }

                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE"
                                    + " ==> NextState = " + mNextState
                                    + " CurrentState = " + mCurrentState);
                    break;

                default:
                    break;
            }

        }
    };

    private AudioManager.OnAudioFocusChangeListener mAudioChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {

            LogUtils.criticalLog("PLAYER_STATE",
                    "This is inside onAudioFocusChange of PreviewView Group -->"
                            + focusChange);
            // Only a permanent loss of focus is forwarded; transient losses and focus gains are
            // ignored here.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (mAdapter != null) {
                    mAdapter.onAudioFocusLost();
                }
            }
        }
    };

    public ProjectPreview2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public ProjectPreview2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ProjectPreview2(Context context) {
        super(context);
        mContext = context;
    }

    private void registerForHeadSetUnplugged() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        receiver = new UnplugHeadsetReceiver();
        mContext.registerReceiver(receiver, intentFilter);
    }

    private void unRegisterForHeadSetUnplugged() {
        if (receiver != null)
            mContext.unregisterReceiver(receiver);
    }

    /**
     * Called on attach: creates the frame thread and queues the first element of the current
     * transcode element at preview size, with start time 0 and no second element. If the element
     * list is null or empty, no frame is queued.
     */
    private void initialize() {
        mFrameThread = new PreviewFrameThread().init(mFrameThreadAdapter);
        if (mAdapter != null) {
            TranscodeElement trans = mAdapter.getCurrentTranscodeElement();
            if (trans != null) {
                List<Element> elemList = trans.getElementList();
                if (elemList != null && elemList.size() != 0) {
                    Element elem = elemList.get(0);
                    mFrameThread.addOperation(elem, null, 0, ConfigUtils.PREVIEW_WIDTH,
                            ConfigUtils.PREVIEW_HEIGHT, 0, 0, trans.getTextEleList(),
                            trans.getDrawEleList());
                }
            }
            // The headset receiver is registered only when an adapter exists, so
            // unRegisterForHeadSetUnplugged checks receiver for null.
            registerForHeadSetUnplugged();
        }
    }

    private void terminatePreviewFrame() {
        if (mFrameThread != null)
            mFrameThread.terminate();
    }

    @Override
    public void setActivity(Activity actvt) {
        mActivity = actvt;
    }

    @Override
    public void setDataSource(String videoPath) {
    }

    @Override
    public void setDataSource(Uri videoURI) {
    }

    /**
     * Ignored during an export or unless idle; otherwise the position is stored and playback
     * starts now when the frame thread has a surface, or waits for surfaceChanged.
     */
    @Override
    public void play(long pos) {
        LogUtils.criticalLog("PLAYER_STATE",
                "play" + " ==> NextState = "
                        + mNextState + " CurrentState = " + mCurrentState);
        if (!VEApp.gExport.isExportRunning()) {
            if (mCurrentState == STATE_IDLE) {
                mPlayPos = pos;
                if (mFrameThread != null && mFrameThread.isSurfaceAvailable()) {
                    setEngineSurface();
                    waitForSurfaceCreation = false;
                    _play(pos);
                } else
                    waitForSurfaceCreation = true;
            }
        }
    }

    @Override
    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            _stop(false);
        }
    }

    /**
     * Unlike play, this neither stores the position nor checks for a surface; _play itself
     * requires the idle state and an initialised native side.
     */
    @Override
    public void resume(long pos) {
        if (!VEApp.gExport.isExportRunning()) {
            if (mCurrentState == STATE_IDLE) {
                _play(pos);
            }
        }
    }

    @Override
    public void stop() {
        LogUtils.criticalLog("PLAYER_STATE", "stop" + " ==> NextState = "
                + mNextState + " CurrentState = " + mCurrentState);
        if (mCurrentState == STATE_PLAYING) {
            _stop(false);
        }
    }

    @Override
    public void seekTo(long pos) {
        // The engine is paused before seeking; the position is narrowed to int, keeping only its
        // low 32 bits.
        NativeInterface.getInstance().pause();
        NativeInterface.getInstance().seek((int) pos);
    }

    @Override
    public int getVolume() {
        // A fixed value is returned rather than the stream volume.
        return 100;
    }

    @Override
    public int getMaxVolume() {
        return mAudioManager != null ? mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    @Override
    public void setVolume(int volume) {
        // A volume of -1 is ignored; any other value is passed to the music stream with no flags,
        // so no volume UI is shown.
        if (mAudioManager != null && volume != -1)
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    @Override
    public void update(Element firstElem, Element secondElem, long time, int prevType,
            float storyBoardTime,
            List<ClipartParams> clipartLis, List<ClipartParams> drawList) {
        // Still-frame preview requests are queued only while idle, so scrubbing does not compete
        // with engine playback.
        if (mCurrentState == STATE_IDLE && mFrameThread != null)
            mFrameThread.addOperation(firstElem, secondElem, time, ConfigUtils.PREVIEW_WIDTH,
                    ConfigUtils.PREVIEW_HEIGHT, prevType, storyBoardTime, clipartLis, drawList);
    }

    @Override
    public void clearPendingPreviewRequest() {
        if (mFrameThread != null) {
            mFrameThread.clearPendingOperation();
        }
    }

    @Override
    public void setAdapter(Adapter adap) {
        mAdapter = adap;
    }

    public class UnplugHeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent i) {
            // Fires when audio output is about to switch to the speaker, such as on headset
            // unplug; stop acts only while playing.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(i.getAction())) {
                stop();
            }
        }
    }

    @Override
    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    @Override
    public void setFixedSurfaceRect(Rect surfaceRect) {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // Existing children are removed before inflating the preview layout into this view group,
        // so the surface and cover are looked up in freshly inflated views.
        removeAllViews();
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.preview, this, true);

        mPreviewCoverDuringExport = findViewById(R.id.export_pause_bgn);
        mSurfaceView = (SurfaceView) findViewById(R.id.VideoPreview);
        // Stays null until surfaceCreated or surfaceChanged supplies the holder, which makes
        // setEngineSurface a no-op until then.
        mSurfaceHolder = null;
        mSurfaceView.getHolder().addCallback(mSurfaceCallback);

        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void setUIThreadIsLoaded(boolean loaded) {
        if (mFrameThread != null)
            mFrameThread.setUIThreadIsLoaded(loaded);
    }

    /**
     * Returns true only if the frame thread cleared its pending work within the timeout, or if
     * there is no frame thread. Returns false while playing, while a play is pending, or on
     * timeout. The timer is started and the clear requested while holding syncToken, so a notify
     * from another thread cannot arrive before wait releases the lock.
     */
    @Override
    public boolean clearNativeJobBeforeExport() {
        boolean result = false;

        LogUtils.criticalLog("PLAYER_STATE", "play" + " ==> NextState = "
                + mNextState + " CurrentState = " + mCurrentState);

        if (mCurrentState == STATE_IDLE) {
            if (!waitForPreviewMsgClear && !waitForSurfaceCreation) {

                if (mFrameThread != null) {

                    waitForPreviewMsgClearBefExport = true;

                    syncToken = new Object();
                    synchronized (syncToken) {

                        startTimer();
                        mFrameThread.clearPendingOperation();

                        try {
                            syncToken.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Still set means the timer expired before the frame thread was cleared
                        if (waitForPreviewMsgClearBefExport) {
                            result = false;
                        } else {
                            result = true;
                        }

                        waitForPreviewMsgClearBefExport = false;
                    }
                } else {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Frame-thread callback that completes whichever wait is pending. A play with an adapter
     * starts the engine. A play without an adapter only wakes the waiter, leaving mNextState idle
     * so handlePlayEventCompletion returns early. An export wait is just woken. The timer is
     * cancelled first so it cannot also notify.
     */
    public void onFrameThreadCleared() {

        cancelTimer();

        if (waitForPreviewMsgClear && mAdapter != null) {

            waitForPreviewMsgClear = false;

            // Playback starts only after music focus is granted; a refusal sets STATE_ERROR, which
            // handlePlayEventCompletion turns into cleanup and a return to idle.
            int lAudioFocus = mAudioManager.requestAudioFocus(mAudioChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (lAudioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                final TranscodeElement transcodeElement = mAdapter.getCurrentTranscodeElement();
                acquireWakeLock();
                mNextState = STATE_INIT;

                NativeInterface.getInstance().setStackStateListener(mEngineListener);

                // A result above 0 counts as started; 0 or less makes the waiting play end in the
                // error path.
                int play_started = NativeInterface.getInstance()
                        .startVeEngine(transcodeElement, mPlayPos, null);

                LogUtils.criticalLog("DEV_TAG", "********************Player Started? " + (play_started > 0 ? true : false));

                if (play_started <= 0) {
                    mNextState = STATE_ERROR;
                } else {
                    mNextState = STATE_PLAYING;
                }

                LogUtils.criticalLog("PLAYER_STATE", "AFTER START_PREVIEW_PLAYER");

                synchronized (syncToken) {
                    syncToken.notify();
                }
                // The HD play lock is set even when the engine failed to start; the error path in
                // handlePlayEventCompletion and _stop release it again.
                ConfigUtils.setLockForHDMoviePlay(mContext, true);
            } else {
                mNextState = STATE_ERROR;
                synchronized (syncToken) {
                    syncToken.notify();
                }
            }
        } else if (waitForPreviewMsgClear) {
            waitForPreviewMsgClear = false;
            synchronized (syncToken) {
                syncToken.notify();
            }
        } else if (waitForPreviewMsgClearBefExport) {
            waitForPreviewMsgClearBefExport = false;
            synchronized (syncToken) {
                syncToken.notify();
            }
        }
    }

    private void acquireWakeLock() {
        // A new lock is made only when none is held, so repeated starts do not stack acquisitions.
        if (wakelock == null || !wakelock.isHeld()) {
            wakelock = pm
                    .newWakeLock(
                            (PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE),
                            "VideoEditor - Player");
            LogUtils.criticalLog("PLAYER_STATE", "acquiring");
            wakelock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (wakelock != null && wakelock.isHeld()) {
            wakelock.release();
        }
        // The reference is always dropped, so the next acquireWakeLock creates a fresh lock.
        wakelock = null;
    }

    /**
     * Blocking start: arms the 4-second timer, asks the frame thread to clear, and waits until
     * onFrameThreadCleared sets PLAYING or ERROR or the timer wakes it with the state unchanged.
     * Does nothing unless idle and the native side reports isInitFIMC.
     */
    private void _play(long pos) {

        if ((mCurrentState == STATE_IDLE) && NativeInterface.isInitFIMC) {
            syncToken = new Object();

            waitForPreviewMsgClear = true;

            startTimer();

            if (mFrameThread != null)
                mFrameThread.clearPendingOperation();

            try {
                if (mNextState == STATE_IDLE || mNextState == STATE_INIT) {
                    synchronized (syncToken) {
                        // The state is checked again under the lock, so a result already set by
                        // onFrameThreadCleared skips the wait.
                        if (mNextState == STATE_IDLE || mNextState == STATE_INIT) {
                            syncToken.wait();
                        }
                    }
                }

                handlePlayEventCompletion();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows the invalid-content toast only when an activity was set, then stops; posted so the
     * stop runs on the UI thread.
     */
    private void handlePlayTimeError() {
        post(new Runnable() {

            @Override
            public void run() {
                if (mActivity != null)
                    VEApp.showToast(getContext(), R.string.invalid, Toast.LENGTH_SHORT);
                _stop(false);
            }
        });
    }

    private void handlePlayEventCompletion() {
        LogUtils.criticalLog("PLAYER_STATE", "handlePlayEventCompletion"
                + " ==> NextState = " + mNextState + " CurrentState = " + mCurrentState);

        // Both states still idle means the timer expired or there was no adapter, so the engine
        // never started and there is nothing to undo.
        if ((mCurrentState == STATE_IDLE) && mNextState == STATE_IDLE) {
            LogUtils.criticalLog("PLAYER_STATE", "handlePlayEventCompletion"
                    + " ==> The error happend on App side before start of playback");
            return;

        }

        if (mNextState == STATE_PLAYING) {
            mCurrentState = STATE_PLAYING;
            post(new Runnable() {

                @Override
                public void run() {

                    if (mAdapter != null) {
                        mAdapter.onPlayed();
                    }
                }
            });
        } else if (mCurrentState == STATE_IDLE && mNextState != STATE_PLAYING) {
            mNextState = STATE_IDLE;
            mCurrentState = STATE_IDLE;
            post(new Runnable() {

                @Override
                public void run() {
                    NativeInterface.getInstance().setStackStateListener(null);
                    ConfigUtils.setLockForHDMoviePlay(mContext, false);
                    releaseWakeLock();
                    if (mAudioManager != null) {
                        mAudioManager.abandonAudioFocus(mAudioChangeListener);
                    }
                }
            });

        }
        LogUtils.criticalLog("PLAYER_STATE", "handlePlayEventCompletion"
                + " ==> NextState = " + mNextState + " CurrentState = " + mCurrentState);
    }

    /**
     * The HD lock and wake lock are always released; the engine is stopped only when forced or
     * playing. Example: an engine error while playing sets mNextState to ERROR, and this call sets
     * it back to IDLE before handleStopEventCompletion, which reports onStopped because
     * isCompleted is false.
     */
    private void _stop(boolean force) {
        LogUtils.criticalLog("PLAYER_STATE", "_stop");
        ConfigUtils.setLockForHDMoviePlay(mContext, false);
        releaseWakeLock();

        if (force || STATE_PLAYING == mCurrentState) {
            try {
                LogUtils.criticalLog("PLAYER_STATE", "calling native _stop");
                LogUtils.criticalLog("PLAYER_STATE", "calling wait");

                NativeInterface.getInstance().stopVeEngine();

                mNextState = STATE_IDLE;

                LogUtils.criticalLog("PLAYER_STATE", "calling wait done");

                handleStopEventCompletion();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posted so the stop runs on the UI thread instead of in the engine's listener callback.
     */
    private void handleCompletedEvent() {
        post(new Runnable() {
            @Override
            public void run() {
                _stop(false);
            }
        });
    }

    private void handleStopEventCompletion() {
        LogUtils.criticalLog("PLAYER_STATE", "handleStopEventCompletion"
                + " ==> NextState = " + mNextState + " CurrentState = " + mCurrentState);
        LogUtils.criticalLog("PLAYER_STATE",
                "handleStopEventCompletion" + " ==> isCompleted = " + isCompleted);
        // When reached from _stop, mNextState has just been set to idle, so the choice between
        // onCompleted and onStopped rests on isCompleted.
        if (mNextState == STATE_IDLE && isCompleted) {
            isCompleted = false;
            post(new Runnable() {

                @Override
                public void run() {
                    if (mAdapter != null)
                        mAdapter.onCompleted();
                }
            });

        } else {
            post(new Runnable() {

                @Override
                public void run() {

                    if (mAdapter != null) {
                        mAdapter.onStopped();
                    }
                }
            });
        }
        // Audio focus is given up 10 ms later on the UI thread, after the stop has been reported.
        postDelayed(new Runnable() {

            @Override
            public void run() {

                if (mAudioManager != null)
                    mAudioManager.abandonAudioFocus(mAudioChangeListener);
            }
        }, 10);
        // States are reset and the listener removed right away, without waiting for the posted
        // callbacks, so a following play sees the idle state.
        mCurrentState = STATE_IDLE;
        mNextState = STATE_IDLE;
        NativeInterface.getInstance().setStackStateListener(null);
        LogUtils.criticalLog("PLAYER_STATE", "handleStopEventCompletion" + " ==> NextState = "
                + mNextState + " CurrentState = " + mCurrentState);
    }

    /**
     * Attaching creates the frame thread; detaching terminates it, so each attach cycle gets its
     * own thread.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initialize();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        terminatePreviewFrame();
        unRegisterForHeadSetUnplugged();
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    /**
     * Does nothing until a holder exists; during an export the surface is only set as the display
     * at the fixed aspect ratio instead of being handed to the engine.
     */
    @Override
    public void setEngineSurface() {
        if (mSurfaceHolder != null) {
            if (!VEApp.gExport.isExportRunning()) {
                NativeInterface.getInstance().setEngineSurface(mSurfaceHolder);
            } else {
                NativeInterface.getInstance().setDisplayAspectRatio(ConfigUtils.FIXED_PREVIEW_WIDTH,
                        ConfigUtils.FIXED_PREVIEW_HEIGHT);
                NativeInterface.getInstance().setPreviewDisplay(mSurfaceHolder);
            }

        }
    }

    @Override
    public void removePreviewCover() {

        if (mPreviewCoverDuringExport != null) {
            mPreviewCoverDuringExport.setVisibility(View.GONE);
            LogUtils.criticalLog("PLAYER_STATE", "Cleared black cover");
        }
    }

    /**
     * Runs on the Timer's thread 4 seconds after startTimer. It clears waitForPreviewMsgClear so a
     * late onFrameThreadCleared will not start playback, then wakes whichever call is waiting on
     * syncToken.
     */
    class notifyUIThread extends TimerTask {

        @Override
        public void run() {

            waitForPreviewMsgClear = false;
            LogUtils.criticalLog("PLAYER_STATE", "Timer expired and run executed");
            try {

                synchronized (syncToken) {

                    syncToken.notify();
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    /**
     * Each call creates a new Timer with a single 4000 ms task; cancelTimer cancels only the most
     * recent one.
     */
    private synchronized void startTimer() {
        try {
            timer = new Timer();
            timer.schedule(new notifyUIThread(), 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
