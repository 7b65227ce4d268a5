/*
 * Shows a project's preview and runs its playback through the native engine, using a single
 * surface for both still frames and playback. While idle, a PreviewFrameThread renders still
 * frames on request. play() hands the surface to the engine and then blocks on a monitor until
 * engine callbacks report how startup went. mCurrentState is the state this view has committed to,
 * and mNextState is the state the engine listener last reported; the two meet in
 * handlePlayEventCompletion and handleStopEventCompletion. Adapter notifications and cleanup are
 * posted to this view's message queue.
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

/**
 * onFinishInflate must run before any playback, because it obtains the PowerManager used by
 * acquireWakeLock and the AudioManager used by onFrameThreadCleared. setAdapter should be called
 * before the view is attached, so that initialize() can queue the first frame and register the
 * headset receiver.
 */
public class ProjectPreview extends PreviewPlayerInterface {

    /**
     * Player states. ERROR, INIT, PLAYING, DEINIT and COMPLETED reach mNextState from engine
     * callbacks; mCurrentState only ever holds IDLE, INIT, PLAYING or DEINIT.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_INIT = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_DEINIT = 3;
    private static final int STATE_COMPLETED = 4;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * Changes only at engine CREATED and STOPED events, when a start succeeds, and when a stop
     * completes. Every public playback entry point checks it.
     */
    private int mCurrentState = STATE_IDLE;
    /**
     * Written by the engine listener and read by the thread waiting on syncToken, to learn what
     * happened while it slept.
     */
    private int mNextState = STATE_IDLE;
    /**
     * Position given to the last play() call. The engine CREATED handler seeks here, and
     * surfaceCreated replays from here when a play was deferred.
     */
    private long mPlayPos = 0;
    /**
     * True only while _play is waiting. It tells onFrameThreadCleared that the frame-thread flush
     * belongs to a play request.
     */
    private boolean waitForPreviewMsgClear = false;
    /**
     * Set when play() arrives before the surface exists, so that surfaceCreated can start playback
     * later.
     */
    private boolean waitForSurfaceCreation = false;
    private PreviewFrameThread mFrameThread;
    public PreviewPlayerInterface.Adapter mAdapter;
    /**
     * Marks that playback ended by reaching the end rather than by a stop, so
     * handleStopEventCompletion reports onCompleted instead of onStopped.
     */
    private boolean isCompleted = false;
    private Context mContext;
    private Activity mActivity;
    /**
     * Monitor shared by the waiting play/stop thread and the engine listener. _play replaces it on
     * every start, so _stop is only reached after at least one _play has set it.
     */
    private Object syncToken;
    private AudioManager mAudioManager;
    private Timer timer;
    private UnplugHeadsetReceiver receiver;
    private PowerManager.WakeLock wakelock;
    private PowerManager pm;

    /**
     * Lets the frame thread reach the adapter's current project and call back into this view, most
     * importantly when its pending work has been cleared.
     */
    private PreviewFrameThread.PreviewFrameThreadAdapter mFrameThreadCallBack = new PreviewFrameThread.PreviewFrameThreadAdapter() {

        @Override
        public TranscodeElement getCurrentTranscodeElement() {
            // With no adapter set, the frame thread gets null and has nothing to render.
            return (mAdapter != null) ? mAdapter.getCurrentTranscodeElement()
                    : null;

        }

        @Override
        public void setEngineSurface() {
            ProjectPreview.this.setEngineSurface();
        }

        @Override
        public void onFrameThreadCleared() {
            ProjectPreview.this.onFrameThreadCleared();
        }

        @Override
        public void onPreviewFrameUpdated() {
            LogUtils.criticalLog("ProjectPreview", " onPreviewFrameUpdated ");
        }

    };

    /**
     * Keeps the engine's display target in step with the SurfaceView's lifecycle.
     */
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceDestroyed(SurfaceHolder arg0) {
            LogUtils.criticalLog("PLAYER_STATE",
                    "PVG::surface destroyed");
            // The engine and frame thread are told first, so that no one draws to a dead surface
            // before playback is torn down.
            NativeInterface.getInstance()._surfaceDestroyed(arg0);
            isSurfaceAvailable = false;
            if (mFrameThread != null) {
                mFrameThread.setSurfaceAvailable(false);
            }
            // _stop(false) only acts when the state is PLAYING. onStopped is sent to the adapter
            // either way.
            _stop(false);
            if (mAdapter != null) {
                mAdapter.onStopped();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder arg0) {
            LogUtils.criticalLog("PLAYER_STATE",
                    "PVG::surface surfaceCreated");
            mSurfaceHolder = arg0;
            mSurfaceHolder.addCallback(this);
            mSurfaceHolder.setFixedSize(ConfigUtils.FIXED_PREVIEW_WIDTH,
                    ConfigUtils.FIXED_PREVIEW_HEIGHT);
            // While an export is running, the engine only gets the preview display and aspect
            // ratio; the engine surface is not swapped.
            if(!VEApp.gExport.isExportRunning()) {
                setEngineSurface();
            } else {
                NativeInterface
                        .getInstance()
                        .setDisplayAspectRatio(
                                ConfigUtils.FIXED_PREVIEW_WIDTH,
                                ConfigUtils.FIXED_PREVIEW_HEIGHT);
                NativeInterface.getInstance().setPreviewDisplay(mSurfaceHolder);
            }

            if (mFrameThread != null) {
                mFrameThread.setSurfaceAvailable(true);
            }
            isSurfaceAvailable = true;
            // Completes a play() that was deferred because the surface was missing, using the
            // stored position.
            if (waitForSurfaceCreation) {
                waitForSurfaceCreation = false;
                _play(mPlayPos);
            }
            if (mAdapter != null) {
                mAdapter.onSurfaceCreated();
            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
                int arg3) {
            LogUtils.criticalLog("PLAYER_STATE",
                    "PVG::surface surfaceChanged");
            mSurfaceHolder = arg0;
            mSurfaceHolder.addCallback(this);
            mSurfaceHolder.setFixedSize(ConfigUtils.FIXED_PREVIEW_WIDTH,
                    ConfigUtils.FIXED_PREVIEW_HEIGHT);

            // The surface is re-bound and blanked only when nothing is playing or exporting, so
            // active playback is not cleared.
            if(!VEApp.gExport.isExportRunning() && !isPlaying()) {
                setEngineSurface();
                NativeInterface.getInstance().makeSurfaceBlack();
            } else {
                NativeInterface
                        .getInstance()
                        .setDisplayAspectRatio(
                                ConfigUtils.FIXED_PREVIEW_WIDTH,
                                ConfigUtils.FIXED_PREVIEW_HEIGHT);
                NativeInterface.getInstance().setPreviewDisplay(mSurfaceHolder);
            }

            
            if (mAdapter != null) {
                mAdapter.onSurfaceChanged();
            }
            
        }

    };

    /**
     * Translates engine events into mNextState/mCurrentState transitions and wakes the thread
     * blocked on syncToken when that thread is waiting for the outcome.
     */
    private NativeInterface.previewPlayerStateListener mEngineListener = new NativeInterface.previewPlayerStateListener() {

        @Override
        public void onStateChanged(NativeInterface.playerState event) {
            switch (event) {

                case VT_PREVIEW_PLAYER_AUDIO_DECODE_FAIL:
                case VT_PREVIEW_PLAYER_FILE_OPEN_FAIL:
                case VT_PREVIEW_PLAYER_STOPED_ON_ERROR:
                case VT_PREVIEW_PLAYER_VIDEO_DECODE_FAIL:
                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_STOPED_ON_ERROR ==> NextState = "
                                    + mNextState + " CurrentState = "
                                    + mCurrentState);
                    // Before playback starts (IDLE or INIT), an error wakes the starting thread,
                    // which then cleans up. During playback, it shows a toast and stops on the UI
                    // thread instead.
                    if (mNextState == STATE_IDLE || mNextState == STATE_INIT) {
                        mNextState = STATE_ERROR;

                        synchronized (syncToken) {
                            syncToken.notify();
                        }
                    } else if (mCurrentState == STATE_PLAYING) {
                        mNextState = STATE_ERROR;

                        handlePlayTimeError();
                    }
                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_STOPED_ON_ERROR ==> NextState = "
                                    + mNextState + " CurrentState = "
                                    + mCurrentState);
                    break;

                case VT_PREVIEW_PLAYER_CREATED:
                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_CREATED ==> NextState = "
                                    + mNextState + " CurrentState = "
                                    + mCurrentState);
                    // Engine created: both states become INIT. For example, after play(5000) this
                    // leads to seek(5000).
                    mCurrentState = mNextState = STATE_INIT;

                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_CREATED ==> NextState = "
                                    + mNextState + " CurrentState = "
                                    + mCurrentState);
                    NativeInterface.getInstance().seek((int)mPlayPos);
                    
                    break;
                case VT_PREVIEW_PLAYER_CLOSED:
                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_CLOSED ==> NextState = "
                                    + mNextState + " CurrentState = "
                                    + mCurrentState);
                    // Notifies only on the first CLOSED event, which ends the wait inside _stop. A
                    // repeat CLOSED event, with mNextState already IDLE, is ignored.
                    if(mNextState != STATE_IDLE ) {
                    mNextState = STATE_IDLE;
                    synchronized (syncToken) {
                        syncToken.notify();
                    }
                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_CLOSED ==> NextState = "
                                    + mNextState + " CurrentState = "
                                    + mCurrentState);
                    }
                    break;

                case VT_PREVIEW_PLAYER_PLAYING:
                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_PLAYING ==> NextState = "
                                    + mNextState + " CurrentState = "
                                    + mCurrentState);
                    // Only the first PLAYING event notifies the waiter. Later ones would otherwise
                    // wake an unrelated wait.
                    if (mNextState == STATE_PLAYING) {
                        LogUtils.criticalLog("PLAYER_STATE",
                                "engine returns many PLAYING messages, discard those.");
                        break;
                    } else {
                        mNextState = STATE_PLAYING;
                        synchronized (syncToken) {
                            syncToken.notify();
                        }
                        LogUtils.criticalLog("PLAYER_STATE",
                                "VT_PREVIEW_PLAYER_PLAYING ==> NextState = "
                                        + mNextState + " CurrentState = "
                                        + mCurrentState);
                    }

                    break;

                case VT_PREVIEW_PLAYER_STOPED:
                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_STOPED ==> NextState = "
                                    + mNextState + " CurrentState = "
                                    + mCurrentState);
                    // The first STOPED event moves both states to DEINIT and terminates the
                    // engine. The CLOSED event that follows then releases _stop.
                    if (mNextState == STATE_DEINIT) {
                        LogUtils.criticalLog("PLAYER_STATE",
                                "engine returns many STOPPED messages, discard those.");
                        break;
                    } else {
                        mCurrentState = mNextState = STATE_DEINIT;
                        NativeInterface.getInstance().terminate();

                        LogUtils.criticalLog("PLAYER_STATE",
                                "VT_PREVIEW_PLAYER_STOPED ==> NextState = "
                                        + mNextState + " CurrentState = "
                                        + mCurrentState);
                    }
                    break;

                case VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE:
                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE ==> NextState = "
                                    + mNextState + " CurrentState = "
                                    + mCurrentState);
                    // A completion during playback stops through the normal path, with isCompleted
                    // set. A completion before PLAYING is reached only wakes the starting thread,
                    // which sees COMPLETED and cleans up.
                    if (mCurrentState == STATE_PLAYING) {
                        isCompleted = true;
                        handleCompletedEvent();
                    } else {
                        mNextState = STATE_COMPLETED;
                        synchronized (syncToken) {
                            syncToken.notify();
                        }
                    }
                    LogUtils.criticalLog("PLAYER_STATE",
                            "VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE ==> NextState = "
                                    + mNextState + " CurrentState = "
                                    + mCurrentState);
                    break;

                // DAM events are logged only.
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
            // Only a permanent focus loss is forwarded; transient losses are ignored.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                    && mAdapter != null) {
                mAdapter.onAudioFocusLost();
            }

        }
    };

    public ProjectPreview(Context context) {
        super(context);
        mContext = context;
    }

    public ProjectPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ProjectPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Stops playback when audio output is about to switch to the speaker, such as when a headset
     * is unplugged.
     */
    private void registerForHeadSetUnplugged() {
        IntentFilter intentFilter = new IntentFilter(
                AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        receiver = new UnplugHeadsetReceiver();
        mContext.registerReceiver(receiver, intentFilter);
    }

    private void unRegisterForHeadSetUnplugged() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
    }

    /**
     * Calls stop(), which has an effect only in the PLAYING state.
     */
    public class UnplugHeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent
                    .getAction())) {
                LogUtils.criticalLog("PLAYER_STATE",
                        "<<<<<<<<<<<<<<<<<<<<<<< UnplugHeadsetReceiver received ACTION_AUDIO_BECOMING_NOISY intent, so stopping play >>>>>>>>>>>>>>>>>>>>>>> ");
                stop();
            }
        }
    }

    /**
     * Runs on attach. It starts a fresh frame thread and queues a still of the project's first
     * element at time 0, with no second element, type 0 and storyboard time 0.
     */
    private void initialize() {
        mFrameThread = (new PreviewFrameThread()).init(mFrameThreadCallBack);
        if (mAdapter != null) {
            TranscodeElement trans = mAdapter.getCurrentTranscodeElement();
            if (trans != null) {
                List<Element> elemList = trans.getElementList();
                if (elemList != null && elemList.size() != 0) {
                    Element elem = elemList.get(0);
                    mFrameThread
                            .addOperation(elem, null, 0,
                                    ConfigUtils.PREVIEW_WIDTH,
                                    ConfigUtils.PREVIEW_HEIGHT, 0, 0.0f, trans.getTextEleList(), trans.getDrawEleList());
                }
            }
            // The receiver is registered only when an adapter exists.
            // unRegisterForHeadSetUnplugged relies on receiver being non-null.
            registerForHeadSetUnplugged();
        }
    }

    private void terminatePreviewFrame() {
        if (mFrameThread != null) {
            mFrameThread.terminate();
        }
    }

    @Override
    public void setActivity(Activity actvt) {
        this.mActivity = actvt;
    }

    @Override
    public void setDataSource(String videoPath) {

    }

    @Override
    public void play(long pos) {
        LogUtils.criticalLog("PLAYER_STATE", "play ==> NextState = "
                + mNextState + " CurrentState = " + mCurrentState);
        // Ignored while an export runs or while any state other than IDLE is active.
        if (VEApp.gExport.isExportRunning() || mCurrentState != STATE_IDLE) {
            return;
        }
        mPlayPos = pos;
        // With no surface yet, only the position is stored; surfaceCreated starts playback later.
        if (mFrameThread == null || !mFrameThread.isSurfaceAvailable()) {
            waitForSurfaceCreation = true;
        } else {
            setEngineSurface();
            waitForSurfaceCreation = false;
            _play(pos);
        }
    }

    @Override
    public void pause() {
        // Pausing is the same as stopping. The engine is torn down and play() must be called
        // again.
        if (mCurrentState == STATE_PLAYING) {
            _stop(false);
        }
    }

    @Override
    public void resume(long pos) {
        // Unlike play(), this neither records pos nor waits for the surface. The CREATED handler
        // seeks to the mPlayPos stored by the last play().
        if (VEApp.gExport.isExportRunning() || mCurrentState != STATE_IDLE) {
            return;
        }
        _play(pos);
    }

    @Override
    public void stop() {
        LogUtils.criticalLog("PLAYER_STATE", "stop ==> NextState = "
                + mNextState + " CurrentState = " + mCurrentState);
        if (mCurrentState == STATE_PLAYING) {
            _stop(false);
        }

    }

    @Override
    public void seekTo(long pos) {
        // Forwarded straight to the engine, with no state check. The position is cast to int.
        NativeInterface.getInstance().pause();
        NativeInterface.getInstance().seek((int) pos);
    }

    @Override
    public void update(Element firstElem, Element secondElem, long time,
            int prevType, float storyBoardTime, List<ClipartParams> clipartLis, List<ClipartParams> drawList) {

        // Still previews are queued only while idle; while playing, the engine owns the surface.
        if (mCurrentState != STATE_IDLE || mFrameThread == null) {
            return;
        }

        mFrameThread.addOperation(firstElem, secondElem, time,
                ConfigUtils.PREVIEW_WIDTH, ConfigUtils.PREVIEW_HEIGHT,
                prevType, storyBoardTime, clipartLis, drawList);
    }

    @Override
    public void clearPendingPreviewRequest() {
        if (mFrameThread != null)
            this.mFrameThread.clearPendingOperation();
    }

    @Override
    public void setAdapter(PreviewPlayerInterface.Adapter adap) {
        mAdapter = adap;
    }

    @Override
    public int getVolume() {
        // Fixed value, independent of the stream volume.
        return 100;
    }

    @Override
    public int getMaxVolume() {
        // Returns 0 until onFinishInflate has obtained the AudioManager.
        return (mAudioManager != null ? mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0);
    }

    @Override
    public void setVolume(int volume) {
        // A volume of -1 is ignored. Flags 0 change the music stream without showing system UI.
        if (mAudioManager != null && volume != -1) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    @Override
    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Replaces any children with the preview layout and gathers the system services that
        // playback needs later.
        pm = (PowerManager) getContext().getSystemService(
                Context.POWER_SERVICE);
        this.removeAllViews();
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.preview, this, true);

        mSurfaceView = (SurfaceView) findViewById(R.id.VideoPreview);
        mSurfaceHolder = null;
        SurfaceHolder holder = mSurfaceView.getHolder();
        // Until surfaceCreated fires, mSurfaceHolder stays null and setEngineSurface does nothing.
        holder.addCallback(mSurfaceCallback);
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);

    }

    @Override
    public void setUIThreadIsLoaded(boolean isLoaded) {

        if (mFrameThread != null) {
            mFrameThread.setUIThreadIsLoaded(isLoaded);
        }

    }

    /**
     * Called by the frame thread once its pending work is cleared. Only when _play is waiting does
     * it request audio focus and create the engine player; the resulting engine events later wake
     * _play.
     */
    public void onFrameThreadCleared() {
        if (waitForPreviewMsgClear && mAdapter != null) {
            waitForPreviewMsgClear = false;
            int lAudioFocus = mAudioManager.requestAudioFocus(
                    mAudioChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            if (lAudioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                TranscodeElement transcodeElement = mAdapter
                        .getCurrentTranscodeElement();
                acquireWakeLock();
                NativeInterface.getInstance().setStackStateListener(
                        mEngineListener);
                NativeInterface.getInstance().setTranscodeElementForEngine(
                        transcodeElement);
                NativeInterface.getInstance().createMediaPlayer(
                        transcodeElement);
                // Paired with the unlock in _stop and in the cleanup branch of
                // handlePlayEventCompletion.
                ConfigUtils.setLockForHDMoviePlay(mContext, true);
            } else {
                // Focus was denied, so the waiter is woken at once. Both states are still IDLE, so
                // handlePlayEventCompletion does nothing.
                synchronized (syncToken) {
                    syncToken.notify();
                }

            }
        } else if (waitForPreviewMsgClear) {
            // With no adapter there is nothing to play, so the waiter is released immediately.
            waitForPreviewMsgClear = false;
            synchronized (syncToken) {
                syncToken.notify();
            }
        }

    }

    private void acquireWakeLock() {

        // A new lock is made only if none is held, so repeated starts never stack acquisitions.
        if (wakelock == null || (wakelock != null && !wakelock.isHeld())) {
            wakelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    "VideoEditor - Player");
            LogUtils.criticalLog("PLAYER_STATE", "acquiring");
            wakelock.acquire();
        }

    }

    private void releaseWakeLock() {

        if (wakelock != null && wakelock.isHeld()) {
            wakelock.release();
        }

        // Always cleared, so the next acquire builds a new lock.
        wakelock = null;
    }

    /**
     * Starts engine playback and blocks the calling thread for up to 4000 ms. For example,
     * play(5000) flushes the frame thread, then onFrameThreadCleared creates the player, CREATED
     * seeks to 5000, and PLAYING notifies. handlePlayEventCompletion then sets PLAYING and posts
     * onPlayed.
     */
    private void _play(long pos) {
        // Does nothing unless idle and the engine's isInitFIMC flag is set.
        if (mCurrentState != STATE_IDLE || !NativeInterface.isInitFIMC) {
            return;
        }
        // A fresh monitor per attempt, so a late notify aimed at an earlier attempt's token cannot
        // end this wait.
        syncToken = new Object();
        // Must be set before the flush, because onFrameThreadCleared checks it to decide whether
        // to create the player.
        waitForPreviewMsgClear = true;
        try {
            // The flush is started while holding the monitor. A notify from another thread
            // therefore cannot run until wait() releases the lock, so it cannot be lost.
            synchronized (syncToken) {
                if (mFrameThread != null) {
                    mFrameThread.clearPendingOperation();
                }
                // After 4000 ms without a notify, the code goes on with whatever states the engine
                // reached.
                syncToken.wait(4000);
                waitForPreviewMsgClear = false;
            }
            handlePlayEventCompletion();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts to the UI thread because engine callbacks arrive on another thread. The toast is shown
     * only when an activity was set.
     */
    private void handlePlayTimeError() {
        this.post(new Runnable() {

            @Override
            public void run() {
                if (mActivity != null) {
                    VEApp.showToast(ProjectPreview.this.getContext(),
                            R.string.invalid, Toast.LENGTH_SHORT);
                }
                _stop(false);
            }
        });
    }

    /**
     * Decides the outcome of a start from the pair of states left after the wait.
     */
    private void handlePlayEventCompletion() {
        LogUtils.criticalLog("PLAYER_STATE",
                "handlePlayEventCompletion ==> NextState = " + mNextState
                        + " CurrentState = " + mCurrentState);

        // Nothing was started, for example because focus was denied, there was no adapter, or no
        // engine event arrived before the timeout.
        if (mCurrentState == STATE_IDLE && mNextState == STATE_IDLE) {
            LogUtils.criticalLog("PLAYER_STATE",
                    "handlePlayEventCompletion ==> The error happend on App side before start of playback");
            /* Do Nothing */
        } else if (mCurrentState == STATE_INIT && mNextState != STATE_PLAYING) {
            // The player was created but never reached PLAYING (error, completion or timeout). A
            // forced stop tears it down even though the state is not PLAYING.
            this.post(new Runnable() {
                @Override
                public void run() {
                    _stop(true);
                }
            });
        } else if (mNextState == STATE_PLAYING) {
            // Successful start. From here, pause, stop and isPlaying see PLAYING.
            mCurrentState = STATE_PLAYING;
            this.post(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null) {
                        mAdapter.onPlayed();
                    }
                }
            });
        } else if (mCurrentState == STATE_IDLE && mNextState != STATE_PLAYING) {
            // An error or completion arrived before CREATED. The engine is terminated and focus,
            // wake lock and HD lock are released without a stop handshake.
            mCurrentState = STATE_IDLE;
            this.post(new Runnable() {

                @Override
                public void run() {
                    NativeInterface.getInstance().terminate();
                    NativeInterface.getInstance().setStackStateListener(null);
                    ConfigUtils.setLockForHDMoviePlay(mContext, false);
                    releaseWakeLock();
                    if (mAudioManager != null) {
                        mAudioManager.abandonAudioFocus(mAudioChangeListener);
                    }

                }
            });
        }

        LogUtils.criticalLog("PLAYER_STATE",
                "handlePlayEventCompletion ==> NextState = " + mNextState
                        + " CurrentState = " + mCurrentState);
    }
    /**
     * Releases the wake lock and HD lock every time, but runs the native stop handshake only when
     * forced or when PLAYING. It waits with no timeout until the engine's CLOSED event, then
     * finalises.
     */
    private void _stop(boolean force) {
        LogUtils.criticalLog("PLAYER_STATE", "_stop");
        ConfigUtils.setLockForHDMoviePlay(mContext, false);
        releaseWakeLock();
        if (force || STATE_PLAYING == mCurrentState) {
            try {
                LogUtils.criticalLog("PLAYER_STATE", "calling native _stop");
                synchronized (syncToken) {
                    LogUtils.criticalLog("PLAYER_STATE", "calling wait");
                    NativeInterface.getInstance().stop();
                    // Released by the notify in the CLOSED handler, after STOPED has terminated
                    // the engine.
                    syncToken.wait();
                    LogUtils.criticalLog("PLAYER_STATE",
                            "calling wait done");
                }
                handleStopEventCompletion();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posted so that the stop's blocking wait does not run on the engine callback thread.
     */
    private void handleCompletedEvent() {
        this.post(new Runnable() {
            @Override
            public void run() {
                _stop(false);
            }
        });

    }

    /**
     * Reports why playback ended and returns both states to IDLE. For example, after a natural
     * end, mNextState is IDLE and isCompleted is true, so onCompleted is sent and the flag is
     * cleared. After a stop, onStopped is sent.
     */
    private void handleStopEventCompletion() {
        LogUtils.criticalLog("PLAYER_STATE",
                "handleStopEventCompletion ==> NextState = " + mNextState
                        + " CurrentState = " + mCurrentState);
        LogUtils.criticalLog("PLAYER_STATE",
                "handleStopEventCompletion ==> isCompleted = " + isCompleted);

        if (mNextState == STATE_IDLE && isCompleted) {
            isCompleted = false;
            this.post(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null) {
                        mAdapter.onCompleted();
                    }
                }
            });
        } else {
            this.post(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null) {
                        mAdapter.onStopped();
                    }
                }
            });
        }

        // Focus is abandoned 10 ms later rather than at once.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mAudioManager != null) {
                    mAudioManager.abandonAudioFocus(mAudioChangeListener);
                }

            }
        }, 10);
        // Both states return to IDLE here, which lets update() and play() act again.
        mCurrentState = STATE_IDLE;
        mNextState = STATE_IDLE;

        // Detaching the listener keeps late engine events from changing the states after a stop.
        NativeInterface.getInstance().setStackStateListener(null);

        LogUtils.criticalLog("PLAYER_STATE",
                "handleStopEventCompletion ==> NextState = " + mNextState
                        + " CurrentState = " + mCurrentState);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a new frame thread.
        initialize();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the frame thread and drops the headset receiver registered in initialize().
        terminatePreviewFrame();
        unRegisterForHeadSetUnplugged();
    }

    @Override
    public void setFixedSurfaceRect(Rect surfaceRect) {

    }

    @Override
    public boolean isPlaying() {
        // True only after a start has been confirmed by handlePlayEventCompletion and until a stop
        // completes.
        return (mCurrentState == STATE_PLAYING) ? true : false;
    }

    @Override
    public void setEngineSurface() {
        // Does nothing until a surface callback has stored the holder.
        if (mSurfaceHolder != null) {
            NativeInterface.getInstance().setEngineSurface(mSurfaceHolder);
        }
    }

    /**
     * Schedules a one-shot notifyUIThread run 4000 ms later. Each call replaces timer, so
     * cancelTimer only reaches the most recent one.
     */
    private synchronized void startTimer() {
        try {
            timer = new Timer();
            timer.schedule(new notifyUIThread(), 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ends a wait on syncToken the same way an engine callback would. It also clears
     * waitForPreviewMsgClear, so a late onFrameThreadCleared will not create a player.
     */
    class notifyUIThread extends TimerTask {

        @Override
        public void run() {
            waitForPreviewMsgClear = false;
            LogUtils.criticalLog("PLAYER_STATE",
                    "Timer expired and run executed");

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
     * Cancels only the Timer stored by the last startTimer call; with none stored, it does
     * nothing.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void setDataSource(Uri videoURI) {
        
    }

}
