/*
 * Hosts the video preview surface, a play/pause image button, a seek bar and current/total time
 * labels, and keeps them in step with the current transcode element and the player. After
 * inflation, init() finds the child views and registers listeners with the global data manager and
 * with the hosting context, which is cast to UIManagerInterface. The seek bar holds a storyboard
 * position in the same unit as getTotalDuration() and the native player position.
 * refreshPreviewForCurrentSeekBarPosition maps that position onto an element, or a pair of
 * overlapping elements, plus a local time, and hands the result to the preview. Player callbacks
 * drive the play button and a 50 ms handler loop that advances the bar, and seek gestures pause
 * and later resume playback through the wasPlayingBeforeProgressTouch flag.
 */
package com.sec.android.app.storycam.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.Edit;
import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.NativeInterface;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.AppDataManager.TranscodeElementChangeListener;
import com.sec.android.app.storycam.R;
import com.sec.android.app.storycam.VEAppSpecific;
import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;
import com.sec.android.app.storycam.interfaces.UIManagerInterface;
import com.sec.android.app.storycam.interfaces.UIManagerInterface.ActivityState;
import com.sec.android.app.storycam.interfaces.UIManagerInterface.ActivityStateChangedListener;
import com.sec.android.app.storycam.summary.Summary;
import com.sec.android.app.ve.PreviewPlayerInterface;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.util.CommonUtils;
import com.sec.android.app.ve.util.CommonUtils.TimeInTextUnits;

import java.util.List;

/**
 *
 * @ingroup IntegratedVideoEditor
 * @defgroup PreviewViewGroup Preview View Group
 * @brief This class contains all the Views which are related to Preview
 *
 */
public class PreviewViewGroup extends RelativeLayout implements VideoEditorLiteActivity.ActivityEventsCallback {


    /**
     * Message codes for mHandler: the first repeats every 50 ms while playing to move the seek
     * bar, and the second resumes playback 50 ms after a seek gesture ends.
     */
    private static final int MSG_UPDATE_STORY_TIME = 1;
    private static final int MSG_PLAY_AFTER_PROGRESS_CHANGE = 2;
    /**
     * Project being previewed. It is replaced by setCurrentTranscodeElement and by the data
     * manager listener, and is null until one of them runs, so most paths check it first.
     */
    private TranscodeElement mCurrTransElement = null;
    /**
     * Separate handler used only by setPreviewBackground, so the removeMessages calls on mHandler
     * never cancel its posted runnables.
     */
    private Handler mHandle = new Handler();
    /**
     * Set when a seek gesture pauses a running preview, and cleared when playback resumes or is
     * abandoned. While it is true, setPlayButtonVisibility keeps the pause look and onStopped
     * leaves the seek bar where the user put it.
     */
    private boolean wasPlayingBeforeProgressTouch = false;
    private UIManagerInterface mUIMgr;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds this view, and its messages run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == MSG_UPDATE_STORY_TIME) {
                // Drops any queued copy first, so repeated onPlayed calls still leave only one
                // update loop running.
                removeMessages(MSG_UPDATE_STORY_TIME);
                if (mPreview != null && mPreview.isPlaying()) {
                    long cur_playing_time = NativeInterface.getInstance().getCurrentPosition();
                    // Player position is clamped to the project length. For example, with a total
                    // of 10000 and a position of 10040, the bar is set to 10000.
                    long total_time = mCurrTransElement.getTotalDuration();
                    if (cur_playing_time >= total_time) {
                        mProgressBar.setProgress((int) total_time);
                    } else {
                        mProgressBar.setProgress((int) cur_playing_time);
                    }
                    // Re-arms itself only inside the isPlaying branch, so the loop ends on its own
                    // once playback stops.
                    sendEmptyMessageDelayed(MSG_UPDATE_STORY_TIME, 50);
                }
            } else if (msg.what == MSG_PLAY_AFTER_PROGRESS_CHANGE) {
                removeMessages(MSG_PLAY_AFTER_PROGRESS_CHANGE);
                // Goes through the outer start_play, so focus is requested and the start is
                // logged. The flag is cleared only after the start attempt.
                start_play();
                wasPlayingBeforeProgressTouch = false;
            }
        };
    };

    /**
     * Internal player control contract, implemented by mFSListener. In that implementation seekTo
     * always returns 0.
     */
    public interface PlayerControlInterface {
        public int start_play();
        public void pause_player();
        public int seekTo();
        public boolean isPlaying();
        public void stop_play();
    }

    /**
     * Receives surface and playback callbacks from the preview player, and supplies it the current
     * transcode element through getCurrentTranscodeElement.
     */
    private PreviewPlayerInterface.Adapter mPreviewListener = new PreviewPlayerInterface.Adapter() {

        private void onSurfaceUpdate() {
            // Redraws the still frame only in the default activity state, and only once the seek
            // bar exists.
            if (mUIMgr != null && mUIMgr.getCurrentState() == ActivityState.STATE_DEFAULT && mProgressBar != null) {
                if (!VEApp.gExport.isExportRunning()) {
                    // The refresh is posted with a delay rather than run here, so it reads the bar
                    // position when it runs.
                    refreshPreviewToCurrentSeekBar();
                } else {
                    if (mCurrTransElement != null) {
                        Element current = mCurrTransElement.getElement(0);
                        long time = 0;
                        int prevType = 0;
                        long storyBoradtime = 0;
                        if (!VEApp.gExport.isExportRunning()) {
                            refreshPreview(current, null, time, prevType, storyBoradtime);
                        }
                    }
                }
            }
        }

        @Override
        public void onSurfaceCreated() {
            onSurfaceUpdate();
        }

        @Override
        public void onSurfaceChanged() {
            onSurfaceUpdate();
        }

        @Override
        public void onPlayed() {
            // Starts the seek bar update loop and switches the button to its pause look.
            mHandler.sendEmptyMessage(MSG_UPDATE_STORY_TIME);
            setPlayButtonVisibility(View.GONE);
        }

        @Override
        public void onCompleted() {
            mHandler.removeMessages(MSG_UPDATE_STORY_TIME);

            // On completion, the bar rewinds to 0 and the frame at position 0 is drawn, so the
            // next play starts from the beginning.
            mProgressBar.setProgress(0);

            setPlayButtonVisibility(View.VISIBLE);
            int cur_playing_time = 0;
            refreshPreviewForCurrentSeekBarPosition(cur_playing_time);

            if (mStoryBoardCurrTime != null) {
                updateCurrentTimeContentDesc();
            }
        }

        @Override
        public void onStopped() {
            setPlayButtonVisibility(View.VISIBLE);
            // Skipped when the stop came from a seek gesture, so the user's dragged position is
            // not overwritten by the player position.
            if (!wasPlayingBeforeProgressTouch) {
                if (mCurrTransElement != null && mProgressBar != null) {
                    long cur_playing_time = NativeInterface.getInstance().getCurrentPosition();
                    long total_time = mCurrTransElement.getTotalDuration();
                    if (cur_playing_time >= total_time) {
                        mProgressBar.setProgress((int) total_time);
                    } else {
                        mProgressBar.setProgress((int) cur_playing_time);
                    }
                    // After the bar takes the clamped player position, the frame at that position
                    // is redrawn.
                    refreshPreviewToCurrentSeekBar();
                }
            }

            if (mStoryBoardCurrTime != null) {
                updateCurrentTimeContentDesc();
            }
        }

        @Override
        public void onSeeked(long pos) {
        }

        @Override
        public void onAudioFocusLost() {
            // Delegates to mFSListener, which stops the preview if it is playing.
            mFSListener.pause_player();
            setPlayButtonVisibility(View.VISIBLE);
        }

        @Override
        public void onError() {
            mFSListener.pause_player();
            setPlayButtonVisibility(View.VISIBLE);
            if (mStoryBoardCurrTime != null) {
                updateCurrentTimeContentDesc();
            }
        }

        @Override
        public TranscodeElement getCurrentTranscodeElement() {
            return mCurrTransElement;
        }
    };

    /**
     * Return values of start_play and of mFSListener.start_play.
     */
    public static final int PLAY_START_ERROR = -1;
    public static final int PLAY_START_SUCCESS = 0;
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init looks up child views by id, so it can only run after inflation has added them.
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mUIMgr is assigned in init, so the callback is registered here only when inflation
        // finished before attachment.
        if (mUIMgr != null) {
            mUIMgr.setActivityEventsCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the flag and both pending message types, so no queued message touches the views
        // after detach. The data and activity listeners added in init are removed as well.
        wasPlayingBeforeProgressTouch = false;
        mHandler.removeMessages(MSG_PLAY_AFTER_PROGRESS_CHANGE);
        mHandler.removeMessages(MSG_UPDATE_STORY_TIME);
        if (VEAppSpecific.gDataMgr != null) {
            VEAppSpecific.gDataMgr.removeTranscodeElementChangeListener(mTranscodeElementListener);
        }
        if (mUIMgr != null) {
            mUIMgr.removeActivityEventsCallback(this);
            mUIMgr.removeActivityStateChangedListener(mActivityStateListener);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getLayoutParams returns the live params object, so tempParams and params below are the
        // same object, applied by setLayoutParams at the end.
        RelativeLayout.LayoutParams tempParams = (RelativeLayout.LayoutParams) getLayoutParams();
        tempParams.width =  VEApp.getPixDimen(R.dimen.lite_previewarea_width);
        tempParams.height = VEApp.getPixDimen(R.dimen.lite_previewarea_height);
        tempParams.leftMargin = VEApp.getPixDimen(R.dimen.preview_layout_margin_l);
        tempParams.topMargin = VEApp.getPixDimen(R.dimen.preview_layout_margin_t);

        if (mPreview != null) {
             RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPreview.getLayoutParams();
             params.leftMargin = VEApp.getPixDimen(R.dimen.lite_previewlayout_marginLeft);
             params.rightMargin = VEApp.getPixDimen(R.dimen.lite_previewlayout_marginRight);
             params.topMargin = VEApp.getPixDimen(R.dimen.lite_previewlayout_marginTop);
             params.width = VEApp.getPixDimen(R.dimen.lite_preview_width);
             params.height = VEApp.getPixDimen(R.dimen.lite_preview_height);
             mPreview.setLayoutParams(params);
        }
        // The seek bar is looked up by id again here instead of using mProgressBar.
        SeekBar seekBar = (SeekBar) findViewById(R.id.progress_bar);
        RelativeLayout.LayoutParams seekBarParams = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
        seekBarParams.leftMargin = VEApp.getPixDimen(R.dimen.lite_seekbar_left_margin);
        seekBarParams.rightMargin = VEApp.getPixDimen(R.dimen.lite_seekbar_right_margin);
        seekBar.setLayoutParams(seekBarParams);

        // The seek bar parent's params are changed in place, and no setLayoutParams call follows
        // for that parent.
        RelativeLayout.LayoutParams seekBarParent = (RelativeLayout.LayoutParams) ((ViewGroup) seekBar.getParent()).getLayoutParams();
        seekBarParent.topMargin = VEApp.getPixDimen(R.dimen.lite_seekbar_parent_margin_t);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.width =  VEApp.getPixDimen(R.dimen.lite_previewarea_width);
        params.height = VEApp.getPixDimen(R.dimen.lite_previewarea_height);
        this.setLayoutParams(params);
        if (mCurrTransElement != null) {
            // Resets the element's display target to the preview dimensions after the layout
            // change.
            mCurrTransElement.setTargetDispWidth(ConfigUtils.PREVIEW_WIDTH);
            mCurrTransElement.setTargetDispHeight(ConfigUtils.PREVIEW_HEIGHT);
        }

        if (mStoryBoardCurrTime != null) {
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) mStoryBoardCurrTime.getLayoutParams();
            lParams.leftMargin = VEApp.getPixDimen(R.dimen.lite_time_view_right);
            mStoryBoardCurrTime.setLayoutParams(lParams);
        }

        if (mStoryBoardFullTime != null) {
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) mStoryBoardFullTime.getLayoutParams();
            lParams.rightMargin = VEApp.getPixDimen(R.dimen.lite_time_view_right);
            mStoryBoardFullTime.setLayoutParams(lParams);
        }

        if (previewBottomDivider != null) {
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) previewBottomDivider.getLayoutParams();
            lParams.height = VEApp.getPixDimen(R.dimen.lite_previewlayout_divider_height);
        }
        if (mProgressBar != null) {
            int progress = mProgressBar.getProgress();
            if (mUIMgr != null && mUIMgr.getCurrentState() == ActivityState.STATE_DEFAULT) {
                // Redraws the frame at the current bar position for the new size, only in the
                // default state.
                refreshPreviewForCurrentSeekBarPosition(progress);
            }
        }
    }

    /**
     * Does nothing before init has assigned mProgressBar.
     */
    public void setProgressBar(int progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

    /**
     * Only swaps the reference. The seek bar max and labels are rebuilt only by the data manager
     * listener through updateSeekBar.
     */
    public void setCurrentTranscodeElement(TranscodeElement transElement) {
        mCurrTransElement = transElement;
    }

    public PreviewViewGroup(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public PreviewViewGroup(Context context) {
        super(context);
    }

    /**
     * Toggles playback. Before starting, it asks the UI manager to save the caption.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (isPreviewPlaying()) {
                pause_player();
            } else {
                if (mUIMgr != null) {
                    mUIMgr.saveCaption();
                }
                start_play();
            }
        }
    };

    /**
     * Posted with a 10 ms delay, and the bar position is read when the runnable runs, not when it
     * is posted.
     */
    public void refreshPreviewToCurrentSeekBar() {
        if (mProgressBar != null) {
            postDelayed(new Runnable() {
                public void run() {
                    refreshPreviewForCurrentSeekBarPosition(mProgressBar.getProgress());
                };
            }, 10);
        }
    }

    /**
     * Walks the elements, subtracting each one's non-overlapping length. Example: the first
     * element runs 0–5000 with an end overlap of 500, giving 4500. At progress 3000, 4500 > 3000,
     * so only the first element is used, at start + 3000. At progress 4800, 300 remains, and 300 <
     * 1000 (twice the overlap), so the pair is used with time 300. At progress 6000, 1500 remains,
     * the next element becomes current, and that element's end overlap is subtracted before the
     * loop continues.
     */
    private void refreshPreviewForCurrentSeekBarPosition(int progress) {
        if (mCurrTransElement != null && mCurrTransElement.getElementCount() > 0) {
            List<Element> elementList = mCurrTransElement.getElementList();
            Element firstElement = elementList.get(0);
            int storyBoardTime = progress;
            Element secondElement = null;
            int count = elementList.size();
            for (int i = 1; i < count; i++) {
                Element ele = elementList.get(i);
                int elementNonOverlapDuration = (int) (firstElement.getEndTime() - firstElement.getStartTime()
                        - firstElement.getOverLapAtEnd());

                if (elementNonOverlapDuration > storyBoardTime) {
                    secondElement = null;
                    break;
                } else {
                    storyBoardTime -= elementNonOverlapDuration;
                }

                // A window of twice the end overlap after the non-overlapping part counts as the
                // transition, which selects both elements.
                if (storyBoardTime < (firstElement.getOverLapAtEnd() << 1)) {
                    secondElement = ele;
                    break;
                }

                firstElement = ele;
                secondElement = null;
                storyBoardTime -= firstElement.getOverLapAtEnd();
            }

            long time = 0;
            int prevType = 0;
            long storyBoradtime = 0;
            // The element start time is added only for a single element. In a transition, time
            // stays relative to the start of the window.
            if (secondElement == null) {
                time = firstElement.getStartTime();
            }

            time = time + storyBoardTime;
            // The full bar position is passed as storyboard time, and prevType is always 0 on this
            // path.
            storyBoradtime = progress;
            refreshPreview(firstElement, secondElement, time, prevType, storyBoradtime);
        }
    }

    /**
     * Adds the element's text and drawing overlay lists to the update. mPreview is used unchecked,
     * so init must have run.
     */
    public void refreshPreview(Element firstElem, Element secondElem, long time, int prevType, float storyBoradtime) {
        if (mCurrTransElement != null) {
            List<ClipartParams> clipartList = mCurrTransElement.getTextEleList();
            List<ClipartParams> drawList = mCurrTransElement.getDrawEleList();
            mPreview.update(firstElem, secondElem, time, prevType, storyBoradtime, clipartList, drawList);
        }
    }

    /**
     * Lets the preview clear its native work only while it is not playing. Otherwise returns false
     * without touching it.
     */
    public boolean clearNativeJobBeforeExport()
    {
        if(mPreview != null && !mPreview.isPlaying())
        {
            return mPreview.clearNativeJobBeforeExport();
        }
        return false;
    }
    public boolean isPreviewPlaying() {
        return mPreview != null ? mPreview.isPlaying() : false;
    }
    /**
     * Start player
     */
    public int start_play() {
    	// Requests focus for the main activity before playback starts.
    	if (mUIMgr!= null) {
    		mUIMgr.requestFocusForMainActivity(true);
    	}
    	LogUtils.log("VideoEditor_AutomationTest", "Player Started");
        // The result is PLAY_START_SUCCESS or PLAY_START_ERROR from mFSListener.
        return mFSListener.start_play();
    }
    /**
     * Pause player
     */
    public void pause_player() {
    	LogUtils.log("VideoEditor_AutomationTest", "Player Paused");
        mFSListener.pause_player();
    }

    /**
     * Sums each element's end minus start time. For every element but the last, it subtracts the
     * transition duration of each edit with type 6 and a nonzero subtype. Example: lengths 5000
     * and 4000, where the first element has one such edit of 1000, give 8000.
     */
    private long getTotalDurationForPlay() {
        long totalDuration = 0;
        if (mCurrTransElement != null) {

            List<Element> list = mCurrTransElement.getElementList();
            int count = mCurrTransElement.getElementCount();
            for (int i = 0; i < count; i++) {
                Element element = list.get(i);
                totalDuration += element.getEndTime() - element.getStartTime();
                if (element.getEditList() != null && element.getEditListSize() != 0 && i != count - 1) {
                    List<Edit> editList = element.getEditList();
                    int editSize = editList.size();

                    // Subtract the duration of every real transition edit
                    for (int j = 0; j < editSize; j++) {
                        if (editList.get(j).getType() == 6
                                && editList.get(j).getSubType() != 0) {
                            totalDuration -= editList.get(j).getTrans_duration();
                        }
                    }
                }
            }
            return totalDuration;
        }
        return totalDuration;
    }

    private long getSeekTimeForPlayback() {
        // A bar at its max restarts playback from 0. For example, with a max of 12000, progress
        // 12000 gives 0 and progress 11999 gives 11999.
        int progress = mProgressBar.getProgress();
        if (progress == mProgressBar.getMax()) {
            return 0;
        }
       return progress;
    }


    /**
     * Applies the colour to the preview surface view after delay milliseconds, and skips it if the
     * preview or its surface view is missing.
     */
    public void setPreviewBackground(final int color, int delay) {
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPreview != null && mPreview.getSurfaceView() != null) {
                    mPreview.getSurfaceView().setBackgroundColor(color);
                }
            }
        }, delay);
    }

    public void setPlayButtonVisibility(int visibility) {
         // Only a VISIBLE request with no pending resume gives the play look. Any other value, or
         // a pending resume, gives the pause look.
         if (visibility == View.VISIBLE && !wasPlayingBeforeProgressTouch) {
             enablePlayButton();
         } else {
             disablePlayButton();
         }
    }

    /**
     * Builds spoken text from the current time label. For example, "01:25" becomes "01", then the
     * minutes string, then "25", then the seconds string. Minutes come before the first colon and
     * seconds after the last one. A label with no colon makes the substring calls throw.
     */
    protected void updateCurrentTimeContentDesc() {
        String totalTime = mStoryBoardCurrTime.getText().toString();
        String secStr = totalTime.substring(totalTime.lastIndexOf(':') + 1, totalTime.length());
        String temp = totalTime.substring(0, totalTime.indexOf(':') + 1);
        String minStr = temp.substring(0, temp.indexOf(':'));
        mStoryBoardCurrTime.setContentDescription(minStr + VEAppSpecific.getStringValue(R.string.minutes) + secStr
                + VEAppSpecific.getStringValue(R.string.seconds));
    }

    /**
     * Reattaches the click listener each time and turns the selected state off, which is the play
     * look.
     */
    public void enablePlayButton() {
        mpreviewPlayImageView.setSelected(false);
        mpreviewPlayImageView.setEnabled(true);
        mpreviewPlayImageView.setOnClickListener(listener);
        mpreviewPlayImageView.setContentDescription(getResources().getString(R.string.play));
    }

    /**
     * Switches to the selected, pause look but leaves the button enabled and clickable.
     */
    public void disablePlayButton() {
        mpreviewPlayImageView.setSelected(true);
        mpreviewPlayImageView.setContentDescription(getResources().getString(R.string.pause));
    }

    /**
     * Both pause_player and stop_play stop the preview and cancel both message types. The position
     * is read back from the native player in onStopped.
     */
    private PlayerControlInterface mFSListener = new PlayerControlInterface() {

        @Override
        public void pause_player() {
            if (mPreview != null && mPreview.isPlaying()) {
                LogUtils.log("terminating instead of pausing");
                mHandler.removeMessages(MSG_UPDATE_STORY_TIME);
                mHandler.removeMessages(MSG_PLAY_AFTER_PROGRESS_CHANGE);
                mPreview.stop();
            }
        }

        @Override
        public void stop_play() {
            if (mPreview != null && mPreview.isPlaying()) {
                LogUtils.log("previewStopFromOutside");
                mHandler.removeMessages(MSG_UPDATE_STORY_TIME);
                mHandler.removeMessages(MSG_PLAY_AFTER_PROGRESS_CHANGE);
                mPreview.stop();
                LogUtils.log("VideoEditor_AutomationTest", "Player Paused");
            }
        }

        @Override
        public int start_play() {
            // Without an element, or during a non-idle call state (which shows a toast and
            // restores the button), the method falls through to PLAY_START_ERROR.
            if (mCurrTransElement != null) {
                LogUtils.log("PVG:start Play");
                TelephonyManager telephonyManager = (TelephonyManager) getContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
                    VEApp.showToast(getContext(), R.string.toast_unable_play,Toast.LENGTH_SHORT);
                    setPlayButtonVisibility(View.VISIBLE);
                } else {
                    // A true result from checkStorage shows the low-storage toast and aborts the
                    // start.
                    boolean handled = CommonUtils.checkStorage();
                    if (handled) {
                        VEApp.showToast(getContext(), R.string.storage_low,Toast.LENGTH_SHORT);
                        return PLAY_START_ERROR;
                    } else {
                        if (mCurrTransElement.getElementCount() == 0) {
                            return PLAY_START_ERROR;
                        }
                        // Rechecks the element's files and resets its display target and full
                        // duration before playing from the seek position.
                        VEAppSpecific.gDataMgr.recheckFilesInTranscodeElement(mCurrTransElement, " ");
                        mCurrTransElement.setTargetDispWidth(ConfigUtils.PREVIEW_WIDTH);
                        mCurrTransElement.setTargetDispHeight(ConfigUtils.PREVIEW_HEIGHT);

                        mCurrTransElement.setFullMovieDuration((int) mCurrTransElement.getTotalDuration());
                        mPreview.play(getSeekTimeForPlayback());
                        return PLAY_START_SUCCESS;
                    }
                }
            }
            return PLAY_START_ERROR;
        }

        @Override
        public boolean isPlaying() {
            if (mPreview != null && mPreview.isPlaying()) {
                return true;
            }
            return false;
        }

        @Override
        public int seekTo() {
            return 0;
        }
    };

    /**
     * Gives the D-pad left and right keys on the seek bar the same pause and resume flow as a
     * touch drag. Returning false lets the seek bar still move its progress.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mPreview != null && mPreview.isPlaying()) {
                        pause_player();
                        wasPlayingBeforeProgressTouch = true;
                    }
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    // Resumes 50 ms after the key is released unless the bar is at its end. At the
                    // end, the flag is cleared and the play button is restored instead.
                    if (wasPlayingBeforeProgressTouch && mProgressBar.getProgress() != mProgressBar.getMax()) {
                        mHandler.removeMessages(MSG_PLAY_AFTER_PROGRESS_CHANGE);
                        mHandler.sendEmptyMessageDelayed(MSG_PLAY_AFTER_PROGRESS_CHANGE, 50);
                    } else if (wasPlayingBeforeProgressTouch) {
                        wasPlayingBeforeProgressTouch = false;
                        setPlayButtonVisibility(View.VISIBLE);
                    }
                }
            }
            return false;
        }
    };

    SeekBar.OnSeekBarChangeListener mSeekListener = new OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Same resume rule as the key listener: a delayed restart, or at the bar's max,
            // abandon the restart and show the play button.
            if (wasPlayingBeforeProgressTouch && seekBar.getProgress() != seekBar.getMax()) {
                mHandler.removeMessages(MSG_PLAY_AFTER_PROGRESS_CHANGE);
                mHandler.sendEmptyMessageDelayed(MSG_PLAY_AFTER_PROGRESS_CHANGE, 50);
            } else if (wasPlayingBeforeProgressTouch) {
                wasPlayingBeforeProgressTouch = false;
                setPlayButtonVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pauses only if the preview was playing, and records that so the gesture's end can
            // resume it.
            if (mPreview != null && mPreview.isPlaying()) {
                pause_player();
                wasPlayingBeforeProgressTouch = true;
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label updates on every change, including the playback loop. Only user-driven
            // changes redraw the frame and update the spoken time.
            String storytime = CommonUtils.getTimeInText(progress, TimeInTextUnits.MMSS);
            mStoryBoardCurrTime.setText(storytime);
            if (fromUser) {
                refreshPreviewForCurrentSeekBarPosition(progress);
                updateCurrentTimeContentDesc();
            }
        }
    };


    /**
     * View fields assigned in init. Several methods use them without null checks.
     */
    private ImageView mpreviewPlayImageView;
    private TextView mStoryBoardFullTime;
    private TextView mStoryBoardCurrTime;
    private ImageView previewBottomDivider;
    private SeekBar mProgressBar;
    private ImageView mThemeVideoLengthSetter;

    private PreviewPlayerInterface mPreview;

    private TranscodeElementChangeListener mTranscodeElementListener = new TranscodeElementChangeListener() {
        @Override
        public void onTranscodeElementChanged(TranscodeElement transcodeElement) {
            // A new element becomes current. The bar resets to 0 if it lies past the new total,
            // for example a position of 9000 against a total of 8000. The max and labels are then
            // rebuilt.
            if (transcodeElement != null) {
                mCurrTransElement = transcodeElement;
                int pos = mProgressBar.getProgress();
                int totalProjDuration = (int) mCurrTransElement.getTotalDuration();
                if (pos > totalProjDuration) {
                    mProgressBar.setProgress(0);
                }
                mCurrTransElement.setFullMovieDuration(totalProjDuration);
                updateSeekBar(totalProjDuration);
            }
        }
    };


    private ActivityStateChangedListener mActivityStateListener = new ActivityStateChangedListener() {

        @Override
        public void onActivityStateChaged(ActivityState previousState, ActivityState newState) {
            // On returning to the default state, the seek bar is re-enabled and the frame redrawn,
            // except while Summary is running.
            if (ActivityState.STATE_DEFAULT.equals(newState) && mProgressBar != null) {
                mProgressBar.setEnabled(true);
                int progress = mProgressBar.getProgress();
                if (!Summary.isSummaryRunning()) {
                    refreshPreviewForCurrentSeekBarPosition(progress);
                }
            }
        }
    };

    private void init() {
        mPreview = (PreviewPlayerInterface) findViewById(R.id.previewlayout);
        mpreviewPlayImageView = (ImageView) findViewById(R.id.previewplay);
        // The button starts disabled and is enabled by a runnable posted 300 ms later.
        mpreviewPlayImageView.setEnabled(false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                enablePlayButton();
            }
        }, 300);
        ConfigUtils.setHovering(getContext(), mpreviewPlayImageView);

        previewBottomDivider = (ImageView) findViewById(R.id.preview_bottom_divider);
        // Registered here and removed in onDetachedFromWindow.
        VEAppSpecific.gDataMgr.addTranscodeElementChangeListener(mTranscodeElementListener);

        mStoryBoardCurrTime = (TextView) findViewById(R.id.current_storyboard_time);
        mStoryBoardFullTime = (TextView) findViewById(R.id.full_storyboard_time);

        mProgressBar = (SeekBar) findViewById(R.id.progress_bar);

        // The custom thumb drawable is set unless the platform release string starts with "5".
        if (!(Build.VERSION.RELEASE.startsWith("5"))) {
            mProgressBar.setThumb(VEApp.getDrawable(R.drawable.player_progress_thumb));
        }

        mProgressBar.setOnSeekBarChangeListener(mSeekListener);
        mProgressBar.setOnKeyListener(keyListener);

        mPreview.setAdapter(mPreviewListener);

        // The hosting context must implement UIManagerInterface, otherwise this cast throws.
        mUIMgr = (UIManagerInterface) getContext();
        mUIMgr.setPreviewPlayer(mPreview);
        mUIMgr.addActivityStateChangedListener(mActivityStateListener);

        mThemeVideoLengthSetter = (ImageView) findViewById(R.id.theme_video_length);
        mThemeVideoLengthSetter.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Pauses playback, if running, before opening the dialog.
                if (isPreviewPlaying()) {
                    pause_player();
                }
                mUIMgr.launchDialog(100);

            }
        });

        ConfigUtils.setHovering(getContext(), mThemeVideoLengthSetter);
    }

    private void updateSeekBar(int total_time) {
        // The max equals the project total. The full-time label is split at its first colon, so
        // "02:30" is spoken as "02", then minutes, then "30", then seconds.
        mProgressBar.setMax(total_time);
        String fullTimeStr = CommonUtils.getTimeInText(total_time, TimeInTextUnits.MMSS);
        mStoryBoardFullTime.setText(fullTimeStr);
        mStoryBoardFullTime.setContentDescription(fullTimeStr.substring(0, fullTimeStr.indexOf(':'))
                + VEAppSpecific.getStringValue(R.string.minutes)
                + fullTimeStr.substring(fullTimeStr.indexOf(':') + 1, fullTimeStr.length())
                + VEAppSpecific.getStringValue(R.string.seconds));

        String currTimeStr = CommonUtils.getTimeInText(mProgressBar.getProgress(), TimeInTextUnits.MMSS);
        mStoryBoardCurrTime.setText(currTimeStr);
        updateCurrentTimeContentDesc();
        // Also refreshes the current-time label and the frame for the unchanged bar position.
        refreshPreviewForCurrentSeekBarPosition(mProgressBar.getProgress());
    }

    @Override
    public void onActivityPaused() {
        // Clears the resume flag and both message types before stopping, so nothing restarts
        // playback afterwards. onActivityActionBarTapped does the same.
        wasPlayingBeforeProgressTouch = false;
        mHandler.removeMessages(MSG_PLAY_AFTER_PROGRESS_CHANGE);
        mHandler.removeMessages(MSG_UPDATE_STORY_TIME);
        if (mPreview != null) {
            mFSListener.stop_play();
        }
    }

    @Override
    public void onActivityActionBarTapped() {
        wasPlayingBeforeProgressTouch = false;
        mHandler.removeMessages(MSG_PLAY_AFTER_PROGRESS_CHANGE);
        mHandler.removeMessages(MSG_UPDATE_STORY_TIME);
        if (mPreview != null) {
            mFSListener.stop_play();
        }
    }

    @Override
    public void onActivityResumed() {
        // Redraws the frame at the bar position on resume, only in the default state.
        if (mUIMgr != null && mUIMgr.getCurrentState() == ActivityState.STATE_DEFAULT) {
            refreshPreviewToCurrentSeekBar();
        }
    }
}
