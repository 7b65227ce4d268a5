/*
 * Plays one video file or URI in a preview layout built around a ScaleableVideoView, and reports
 * playback events to an Adapter. Each setDataSource clears the layout and inflates it again, so
 * every new source gets a fresh video view with the completion and error listeners attached, plus
 * a fresh receiver that pauses playback when audio becomes noisy, as when headphones are
 * unplugged. Play, pause, resume and stop are passed on to the video view, and all but play also
 * notify the adapter. Seeking, volume and frame updates do nothing here. Detaching from the window
 * stops playback and unregisters the receiver.
 */
package com.sec.android.app.ve.preview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.Element;
import com.sec.android.app.ve.PreviewPlayerInterface;
import com.sec.android.app.ve.R;
import com.sec.android.app.ve.common.LogUtils;

import java.util.List;

public class VideoFilePreview extends PreviewPlayerInterface {
    private ScaleableVideoView mVideoView;
    private Context mContext;
    /**
     * May be null until setAdapter is called; every callback checks it, so events that arrive
     * before an adapter is set are dropped.
     */
    private Adapter mAdapter;

    private UnplugHeadsetReceiver receiver;

    private MediaPlayer.OnCompletionListener mVideoCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            if (mAdapter != null) {
                mAdapter.onCompleted();
            }
        }
    };

    private MediaPlayer.OnErrorListener mVideoErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            // True is returned only when an adapter took the error; with no adapter the error is
            // reported back as unhandled.
            boolean ret = false;
            if (mAdapter != null) {
                mAdapter.onError();
                ret = true;
            }
            return ret;
        }
    };

    public VideoFilePreview(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public VideoFilePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public VideoFilePreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void registerForHeadSetUnplugged(){
        // init() runs again on every setDataSource, so drop the previous receiver first
        unRegisterForHeadSetUnplugged();
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        receiver = new UnplugHeadsetReceiver();
        mContext.registerReceiver(receiver, intentFilter);
    }

    private void unRegisterForHeadSetUnplugged() {

        try {
            // The receiver field is never cleared, so after onDetachedFromWindow has unregistered
            // it, a later init() unregisters it again; that throws IllegalArgumentException, which
            // is caught here.
            if (null != mContext && null != receiver)
                mContext.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated into this view, and setDataSource calls removeAllViews first so
        // repeated inits do not stack copies.
        inflater.inflate(R.layout.videofile_preview, this);

        // The layout's videoView must be a ScaleableVideoView, or this cast throws
        // ClassCastException.
        mVideoView = (ScaleableVideoView) findViewById(R.id.videoView);
        mVideoView.setOnCompletionListener(mVideoCompletionListener);
        mVideoView.setOnErrorListener(mVideoErrorListener);

        registerForHeadSetUnplugged();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before unregistering lets the adapter still receive onStopped while the view is
        // being torn down.
        stop();
        unRegisterForHeadSetUnplugged();
        super.onDetachedFromWindow();
    }

    @Override
    public void play(long startTime) {
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    @Override
    public void setDataSource(String videoPath) {
        removeAllViews();
        init();
        // After init the failing case is mainly a null source; it is only logged, and the freshly
        // inflated view stays empty.
        if (mVideoView != null && videoPath != null) {
            mVideoView.setVideoPath(videoPath);
        }
        else{
            LogUtils.criticalLog("Fatal Handled", "setVideo Failed");
        }
    }

    @Override
    public void setDataSource(Uri videoURI) {
        removeAllViews();
        init();
        if (mVideoView != null && videoURI != null) {
            mVideoView.setVideoURI(videoURI);
        }
        else{
            LogUtils.criticalLog("Fatal Handled", "setVideo Failed");
        }
    }

    @Override
    public void setActivity(Activity actvt) {
    }

    @Override
    public void pause() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
        if (mAdapter != null) {
            // Pausing is reported to the adapter as onStopped, the same as stop.
            mAdapter.onStopped();
        }
    }

    @Override
    public void resume(long startTime) {
        if (mVideoView != null) {
            mVideoView.resume();
        }
        if (mAdapter != null) {
            mAdapter.onPlayed();
        }
    }

    @Override
    public void stop() {
        // A paused view is not stopped, but the adapter is still told onStopped.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
        if (mAdapter != null) {
            mAdapter.onStopped();
        }
    }

    @Override
    public void seekTo(long timeInMillis) {

    }

    @Override
    public void clearPendingPreviewRequest() {

    }

    @Override
    public void setAdapter(Adapter adap) {
        mAdapter = adap;
    }

    @Override
    public int getVolume() {
        return 0;
    }

    @Override
    public int getMaxVolume() {
        return 0;
    }

    @Override
    public void setVolume(int volume) {
    }

    @Override
    public void update(Element firstElem, Element secondElem, long timeInMillis, int type, float speed, List<ClipartParams> clipartList,
            List<ClipartParams> drawList) {
    }

    @Override
    public SurfaceView getSurfaceView() {
        return mVideoView;
    }

    @Override
    public void setFixedSurfaceRect(Rect rect) {
        // The video view is assumed to sit in a RelativeLayout. For example, rect (10, 20, 330,
        // 260) gives width 320, height 240, left margin 10 and top margin 20.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();

        layoutParams.width = rect.width();
        layoutParams.height = rect.height();
        layoutParams.leftMargin = rect.left;
        layoutParams.topMargin = rect.top;

        mVideoView.setLayoutParams(layoutParams);
        mVideoView.setFixedSizeFromLayout(true);
    }

    @Override
    public boolean isPlaying() {
        return mVideoView != null ? mVideoView.isPlaying() : false;
    }

    class UnplugHeadsetReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, but it is checked again before pausing.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())){
                pause();
            }
        }
    }


}
