/*
 * A grid cell for a media edit screen that shows a clip thumbnail, a duration badge and a sound
 * toggle, deletes its item on a fling, and pops up a preview window when a finger or stylus hovers
 * over it. init() wires the child views after inflation. Callers then call setMetaData before
 * refreshView, getIndex or the sound toggle run, since those read mMetaData without a null check.
 * The sound toggle writes volume levels into the edit lists of both the edit-session and the
 * current transcode element at the item's index. Hover previews go through one static Handler that
 * waits 400 ms before showing and keeps retrying while the thumbnail bitmap is not ready.
 */
package com.sec.android.app.storycam.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.app.video.editor.external.Edit;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.R;
import com.sec.android.app.storycam.VEAppSpecific;
import com.sec.android.app.storycam.interfaces.UIManagerInterface;
import com.sec.android.app.ve.VEApp;

import java.io.File;
import java.util.List;

public class MediaEditGridItemLayout extends RelativeLayout {

    private ImageView mPlayView;

    private Configuration mConfig;

    private ImageView mThumbnailView;

    private TextView mMediaDurationTextView;

    private MediaPreviewHoverWindow mHoverWindow;

    private Rect mGridRect;

    private MetaData mMetaData;
    
    private RelativeLayout mMediaDurationView;
    
    private ImageView thumbnailBorder;
    
    /**
     * Holds the sound state as well as the icon: the volume icon means sound on and the mute icon
     * means muted. The click listener and refreshView decide the state by comparing against it.
     */
    private int mPlayIconResId = R.drawable.videoclip_icon_volume;
    
    /**
     * Static, so every instance shares the value from the most recent init(). The hosting context
     * must implement UIManagerInterface or the cast in init() fails.
     */
    private static UIManagerInterface mUIMgr;

    private static final int MSG_SHOW_HOVER_POPUP = 0;
    /**
     * One Handler for all items, with the target item carried in msg.obj. So
     * removeMessages(MSG_SHOW_HOVER_POPUP) with no object cancels pending popups for every item,
     * not just this one.
     */
    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_HOVER_POPUP:
                    // Both senders put the item itself in obj, so this cast holds.
                    MediaEditGridItemLayout inst = (MediaEditGridItemLayout) msg.obj;
                    inst.createAndShowHoverWindow();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fling-to-delete is always allowed. It reports the bound index to the item's callback and
     * does nothing before setMetaData has run.
     */
    private View.OnTouchListener mSwipeListener = new DeleteOnFlingListener(this,
            new DeleteOnFlingListener.DeleteCallbacks() {

                @Override
                public boolean canDelete() {
                    return true;
                }

                @Override
                public Configuration getConfig() {
                    return mConfig;
                }

                @Override
                public void onDelete(View view) {
                    if (mMetaData != null) {
                            mMetaData.callback.onDeleteButtonClicked(mMetaData.index);
                    }
                }
            });

    private View.OnClickListener mPlayClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            List<Edit> editList ,list;
            boolean isVolumeOnState;
            TranscodeElement origTranscodeElement = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
            editList = origTranscodeElement.getElement(mMetaData.index).getEditList();
            // The state is read from the icon before it is flipped, and both edit lists below use
            // this captured value so they get the same level.
            isVolumeOnState = (mPlayIconResId == R.drawable.videoclip_icon_volume) ;
            if(isVolumeOnState){
                mPlayView.setContentDescription(VEAppSpecific.getStringValue(R.string.sound_off));
                mPlayIconResId = R.drawable.videoclip_icon_mute;
                // Muting sets every edit of the clip to level 0; unmuting sets every edit to 100.
                for(int i = 0; i < editList.size(); i++){
                    editList.get(i).setVolumeLevel(0);
                }
            } else{
                mPlayView.setContentDescription(VEAppSpecific.getStringValue(R.string.sound_on));
                mPlayIconResId = R.drawable.videoclip_icon_volume;
                for(int i = 0; i < editList.size(); i++){
                    editList.get(i).setVolumeLevel(100);
                }
            }
            // The same level is mirrored into the current transcode element, but only when it
            // exists and has an element at this index.
            TranscodeElement currTranscodeElement = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
            if (currTranscodeElement != null) {
                if (currTranscodeElement.getElement(mMetaData.index) != null) {
                    list = VEAppSpecific.gDataMgr.getCurrentTranscodeElement()
                            .getElement(mMetaData.index).getEditList();
                    if(isVolumeOnState){
                        for(int i = 0; i < list.size(); i++){
                            list.get(i).setVolumeLevel(0);
                        }
                    } else{
                        for(int i = 0; i < list.size(); i++){
                            list.get(i).setVolumeLevel(100);
                        }
                    }
                }
            }
            mPlayView.setImageResource(mPlayIconResId);
            // The host refreshes its option menu so it can reflect the new volume state.
            mUIMgr.requestForOptionMenuRefresh();
        }
    };

  
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs here because init() looks up child views that exist only once inflation has
        // finished.
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending popup from showing on a detached view; because the Handler is shared,
        // this also cancels pending popups of other items.
        mHandler.removeMessages(MSG_SHOW_HOVER_POPUP);
        if (mHoverWindow != null) {
            // The listener is detached first so that this dismiss does not run
            // mHoverWindowDismissListener.
            mHoverWindow.setOnDismissListener(null);
            mHoverWindow.dismiss();
        }
    }

    private void init() {
        mUIMgr = (UIManagerInterface) getContext();
        mPlayView = (ImageView) findViewById(R.id.editMedia_play);
        mPlayView.setImageResource(mPlayIconResId);
        mPlayView.setContentDescription(VEAppSpecific.getStringValue(R.string.sound_on));
        mPlayView.setOnClickListener(mPlayClickListener);
        setOnTouchListener(mSwipeListener);
        setOnHoverListener(mHoverListener);
        mThumbnailView = (ImageView) findViewById(R.id.editMedia_thumbnail);
        mMediaDurationView = (RelativeLayout) findViewById(R.id.media_duration);
        mMediaDurationTextView = (TextView) findViewById(R.id.media_time_text);
        thumbnailBorder = (ImageView)findViewById(R.id.editMedia_thumbnail_border);
        // In portrait, moving focus right from the thumbnail border reaches the play button;
        // otherwise moving focus down does.
        if (mUIMgr.getCurrentConfig().orientation == Configuration.ORIENTATION_PORTRAIT) {
            thumbnailBorder.setNextFocusRightId(R.id.editMedia_play);
        } else {
            thumbnailBorder.setNextFocusDownId(R.id.editMedia_play);
        }
    }


    private final OnHoverListener mHoverListener = new OnHoverListener() {

        @Override
        public boolean onHover(View v, MotionEvent event) {
            // With accessibility on, hover is not consumed and no preview is shown.
            if (VEApp.checkAccessibillityEnabled()) {
                return false;
            }

            // Only finger and stylus hover is handled and consumed with true; mouse, unknown and
            // any other tool types fall through and return false.
            switch (event.getToolType(0)) {
                case MotionEvent.TOOL_TYPE_FINGER:
                case MotionEvent.TOOL_TYPE_STYLUS:
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_HOVER_ENTER: {
                            // If a preview is already up, it is kept. Otherwise any earlier
                            // pending request is cancelled and a new one is queued, so the preview
                            // appears only after 400 ms of hovering.
                            if (mHoverWindow != null && mHoverWindow.isShowing()) {
                                mHoverWindow.keepOnScreen();
                            } else {
                                mHandler.removeMessages(MSG_SHOW_HOVER_POPUP);
                                Message msg = Message.obtain(mHandler, MSG_SHOW_HOVER_POPUP,
                                        MediaEditGridItemLayout.this);
                                mHandler.sendMessageDelayed(msg, 400);
                            }
                            break;
                        }
                        case MotionEvent.ACTION_HOVER_EXIT: {
                            dismissHoverWindowDelayed();
                            break;
                        }
                        default:
                            break;
                    }
                    return true;
                case MotionEvent.TOOL_TYPE_MOUSE:
                case MotionEvent.TOOL_TYPE_UNKNOWN:
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Cancels a queued show and asks any open window to dismiss itself after its own delay.
     */
    private void dismissHoverWindowDelayed() {
        mHandler.removeMessages(MSG_SHOW_HOVER_POPUP);
        if (mHoverWindow != null) {
            mHoverWindow.dismissDelayed();
        }
    }

    private DialogInterface.OnDismissListener mHoverWindowDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Clearing the reference makes the next hover enter queue a new window instead of
            // calling keepOnScreen on a dismissed one.
            mHoverWindow = null;
        }
    };

    private void createAndShowHoverWindow() {
        // Without metadata, a provider or a parent there is nothing to show or position against,
        // so the request is dropped.
        if (mMetaData == null || mMetaData.mThumbProvider == null || getParent() == null) {
            return;
        }

        Bitmap bmp = mMetaData.mThumbProvider.getBitmapForIndex(mMetaData.index);
        String filePath = mMetaData.mThumbProvider.getFilePathForIndex(mMetaData.index);
        // The bitmap is not ready yet, so the request is re-queued every 400 ms until it is, or
        // until the item loses its parent or the message is removed.
        if (bmp == null) {
            Message msg = Message.obtain(mHandler, MSG_SHOW_HOVER_POPUP, this);
            mHandler.sendMessageDelayed(msg, 400);
            return;
        }

        Rect r = new Rect();
        int width, height;
        // The longer side gets the preview dimension and the other side keeps the aspect ratio
        // with integer division. For example, a 1920x1080 bitmap with a 300 px dimension gives
        // width 300 and height 300*1080/1920 = 168.
        if (bmp.getWidth() > bmp.getHeight()) {
            width = getResources().getDimensionPixelSize(
                    R.dimen.hover_media_preview_window_width_lite);
            height = getResources().getDimensionPixelSize(
                    R.dimen.hover_media_preview_window_width_lite) * bmp.getHeight()
                    / bmp.getWidth();
        } else {
            height = getResources().getDimensionPixelSize(
                    R.dimen.hover_media_preview_window_width_lite);
            width = getResources().getDimensionPixelSize(
                    R.dimen.hover_media_preview_window_width_lite) * bmp.getWidth()
                    / bmp.getHeight();
        }

        // r is the item's visible rectangle in screen coordinates, used for placement and passed
        // to the window.
        getGlobalVisibleRect(r);

        // The grid bounds are taken once per item from the parent's visible rectangle minus its
        // horizontal padding, then cached; later layout changes do not update them.
        if (mGridRect == null) {
            View parent = (View) getParent();
            mGridRect = new Rect();
            parent.getGlobalVisibleRect(mGridRect);
            mGridRect.left += parent.getPaddingLeft();
            mGridRect.right -= parent.getPaddingRight();
        }

        // Centres the preview over the item. For example, an item at left 100 and width 200 with a
        // 300 wide preview gives left = 100 - 50 = 50.
        int left = r.left - (width - r.width()) / 2;
        if (left < mGridRect.left) {
            left = mGridRect.left;
        }

        // The preview's bottom edge sits one gap above the item's bottom edge; it is clamped to
        // the grid top.
        int top = (int) (r.bottom - getResources().getDimensionPixelSize(
                R.dimen.hover_media_preview_window_height_gap) - height);
        if (top < mGridRect.top) {
            top = mGridRect.top;
        }

        // On right overflow, the preview is pulled back so its right edge is one gap inside the
        // grid.
        if (left + width > mGridRect.right) {
            left = mGridRect.right
                    - getResources().getDimensionPixelSize(
                            R.dimen.hover_media_preview_window_height_gap) - width;
        }

        // On bottom overflow, the preview is lifted so its bottom edge meets the grid's bottom
        // edge.
        if (top + height > mGridRect.bottom) {
            top = mGridRect.bottom - height;
        }

        // A preview clamped exactly onto the grid's left or top edge is moved inward by one gap.
        if (left == mGridRect.left) {
            left += getResources().getDimensionPixelSize(
                    R.dimen.hover_media_preview_window_height_gap);
        }

        if (top == mGridRect.top) {
            top += getResources().getDimensionPixelSize(
                    R.dimen.hover_media_preview_window_height_gap);
        }

        mHoverWindow = new MediaPreviewHoverWindow(getContext());
        mHoverWindow.setOnDismissListener(mHoverWindowDismissListener);

        MediaPreviewHoverWindow.MediaHoverWindowType mediaWindowType;
        // Media type 2 gets the image window and other types get the video window; unsupported
        // media always gets the image window.
        mediaWindowType = mMetaData.mMediaType == 2 ? MediaPreviewHoverWindow.MediaHoverWindowType.IMAGE_HOVER_WINDOW
                                                    : MediaPreviewHoverWindow.MediaHoverWindowType.VIDEO_HOVER_WINDOW;

        MediaPreviewHoverWindow.MediaHoverWindowType windowType = !mMetaData.bSupportedMedia
                ? MediaPreviewHoverWindow.MediaHoverWindowType.IMAGE_HOVER_WINDOW : mediaWindowType;
        MediaPreviewHoverWindow.MediaHoverWindowParams params = new MediaPreviewHoverWindow.MediaHoverWindowParams(
                left, top, width, height, bmp, filePath,
                windowType, new RectF(
                        r), 1, mMetaData.bSupportedMedia);

        mHoverWindow.show(params);
    }

    public MediaEditGridItemLayout(Context context) {
        super(context);
    }

    public MediaEditGridItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reuses the existing MetaData object when there is one and overwrites all of its fields, so a
     * rebound view carries no stale binding.
     */
    public void setMetaData(int index, MediaGridItemInterface listener, ThumbnailDataProvider thumbProvider,
            int mediaType, boolean supportedMedia) {
        if (mMetaData == null) {
            mMetaData = new MetaData(index, listener, thumbProvider, mediaType, supportedMedia);
        } else {
            mMetaData.callback = listener;
            mMetaData.index = index;
            mMetaData.mThumbProvider = thumbProvider;
            mMetaData.mMediaType = mediaType;
            mMetaData.bSupportedMedia = supportedMedia;
        }
    }

    public MediaEditGridItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConfig(Configuration config) {
        mConfig = config;
    }

    /**
     * When committed, shows the bitmap, uses the clip's file name as the accessibility label, and
     * shows the sound toggle and duration only for supported media of type 1. When not committed,
     * clears the image and shows the drag-and-drop cue background.
     */
    public void refreshView(Bitmap bmp, boolean committed) {
        if (committed) {
            mThumbnailView.setImageBitmap(bmp);
            File mediaFile = new File(VEAppSpecific.gDataMgr.getEditSessionTranscodeElement()
                    .getElement(mMetaData.index).getFilePath());
            String titleName = mediaFile.getName();
            mThumbnailView.setContentDescription(titleName);
            thumbnailBorder.setContentDescription(titleName);
            mThumbnailView.setBackgroundResource(R.color.transparent);

            if (mMetaData.mMediaType == 1) {
                if (mMetaData.bSupportedMedia) {
                    mPlayView.setVisibility(View.VISIBLE);
                    Edit volumeEdit = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement().getElement(mMetaData.index).getVolumeEdit();
                    // A missing volume edit counts as sound on; a level of 0 or below shows the
                    // mute icon.
                    if(volumeEdit != null && volumeEdit.getVolumeLevel() <= 0){
                        mPlayIconResId = R.drawable.videoclip_icon_mute;
                    } else{
                        mPlayIconResId = R.drawable.videoclip_icon_volume;
                    }
                    mPlayView.setImageResource(mPlayIconResId);
                    mMediaDurationView.setVisibility(View.VISIBLE);
                } else {
                    mPlayView.setVisibility(View.GONE);
                    mMediaDurationView.setVisibility(View.GONE);
                }
            } else {
                mPlayView.setVisibility(View.GONE);
                mMediaDurationView.setVisibility(View.GONE);
            }
        } else {
            mThumbnailView.setImageBitmap(null);
            mThumbnailView.setBackgroundResource(R.drawable.drag_drop_cue);
        }
    }

    public int getIndex() {
        return mMetaData.index;
    }

    /**
     * Shows everything after the first colon. For example, "00:03:25" displays "03:25" and is read
     * as 03 minutes and 25 seconds. The input needs at least two colons; with one, indexOf returns
     * -1 and substring throws StringIndexOutOfBoundsException.
     */
    public void setMediaDuration(String timeInText) {
        String minuSecsStr = timeInText.substring(timeInText.indexOf(':') + 1);
        String minsStr = minuSecsStr.substring(0, minuSecsStr.indexOf(':'));
        String secsStr = minuSecsStr.substring(minuSecsStr.indexOf(':') + 1, minuSecsStr.length());
        mMediaDurationTextView.setText(minuSecsStr);
        mMediaDurationTextView.setContentDescription(minsStr
                + VEAppSpecific.getStringValue(R.string.minutes)
                + secsStr + VEAppSpecific.getStringValue(R.string.seconds));
    }

    /**
     * Receives the bound MetaData index when the item is flung away.
     */
    public interface MediaGridItemInterface {

        public void onDeleteButtonClicked(int index);
    }

    /**
     * Per-item binding that is mutable so recycled views can be rebound; the outer class reads and
     * writes its private fields directly.
     */
    public static class MetaData {
        private int index;
        private MediaGridItemInterface callback;
        private ThumbnailDataProvider mThumbProvider;
        private int mMediaType;
        private boolean bSupportedMedia;

        public MetaData(int n, MediaGridItemInterface cbk, ThumbnailDataProvider thumbProvider,
                int mediaType, boolean supportedMedia) {
            index = n;
            callback = cbk;
            mThumbProvider = thumbProvider;
            mMediaType = mediaType;
            bSupportedMedia = supportedMedia;
        }
    }

    /**
     * Queried by item index when a hover preview is built; a null bitmap makes the preview retry
     * later.
     */
    public interface ThumbnailDataProvider {
        Bitmap getBitmapForIndex(int index);

        String getFilePathForIndex(int index);
    }

}
