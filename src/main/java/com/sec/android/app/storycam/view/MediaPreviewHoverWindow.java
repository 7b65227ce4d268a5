/*
 * Shows a borderless, undimmed, full-screen dialog with a preview of one media item (a still
 * bitmap or a playing video) placed at a given screen position while a stylus or finger hovers.
 * show() sets up the window, picks a Controller by media type, lets it inflate and place the
 * content, then arms a 2000 ms auto-dismiss. One static Handler delivers the delayed dismiss
 * messages, each carrying its target window in msg.obj. Hover moves inside the source view rect or
 * the preview box restart that timer through keepOnScreen(), while a hover exit or a move outside
 * both closes the window. dismiss() clears pending messages and lets the controller stop any
 * playback.
 */
package com.sec.android.app.storycam.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnHoverListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.R;
import com.sec.android.app.ve.PreviewPlayerInterface;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.preview.VideoFilePreview;

import java.util.LinkedHashMap;

public class MediaPreviewHoverWindow extends Dialog {
    public final static int DIALOG_SHOW_DELAY = 400;
    /**
     * Delay in ms before a dismissDelayed() request closes the window.
     */
    public final static int DIALOG_DISMISS_DELAY = 100;
    /**
     * Lifetime in ms of a shown preview with no hover movement; keepOnScreen() restarts this
     * countdown.
     */
    public final static int DIALOG_AUTO_DISMISS_DELAY = 2000;

    private final static int MSG_DISMISS = 0;
    private final static int MSG_AUTO_DISMISS = 1;

    public enum MediaHoverWindowType {
        IMAGE_HOVER_WINDOW,
        VIDEO_HOVER_WINDOW,
        FOLDER_HOVER_WINDOW
    }

    /**
     * Static, so one handler bound to the Looper of the thread that first initialises the class
     * serves every window; because removeMessages is called by what only, a removal in one window
     * also clears messages queued for other windows.
     */
    private final static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MediaPreviewHoverWindow inst = null;
            switch (msg.what) {
                case MSG_DISMISS:
                case MSG_AUTO_DISMISS:
                    inst = (MediaPreviewHoverWindow) msg.obj;
                    inst.dismiss();
                    break;
            }
        }
    };

    /**
     * One implementation per media type: doLayout builds the content view that show() installs,
     * release() is called from dismiss() to free resources, and refreshThumbnails receives calls
     * forwarded from the dialog.
     */
    public interface Controller {
        public View doLayout(MediaHoverWindowParams params,
                OnHoverListener hoverListener);

        public void release();

        public void refreshThumbnails(
                LinkedHashMap<Integer, Bitmap> videoClipMap,
                int currentThumbPosition);
    }

    /**
     * Values read directly by show() and the controllers; left/top become margins inside the
     * full-screen window, and width/height size the preview box.
     */
    public static class MediaHoverWindowParams {
        private int mLeft;
        private int mTop;
        private int mWidth;
        private int mHeight;
        private Bitmap mBitmap;
        private String mFilePath;
        private MediaHoverWindowType mMediaType;
        private RectF mViewRect;
        private boolean mIsSupported;

        public MediaHoverWindowParams(int left, int top, int width, int height,
                Bitmap bitmap, String filePath,
                MediaHoverWindowType mediaWindowType, RectF viewRect,
                int thumbPosition, boolean isSupported) {
            mLeft = left;
            mTop = top;
            mWidth = width;
            mHeight = height;
            mBitmap = bitmap;
            mFilePath = filePath;
            mMediaType = mediaWindowType;
            // Copied, so later changes to the caller's rect do not move the area that keeps the
            // preview open.
            mViewRect = new RectF(viewRect);
            mIsSupported = isSupported;
        }
    }

    private RectF mDialogRect;
    private RectF mViewRect;

    public MediaPreviewHoverWindow(Context context) {
        super(context);
    }

    private Controller mController;

    @Override
    public void dismiss() {
        // Both timers are cancelled first, so a message already queued cannot dismiss this window
        // again after it has closed.
        mHandler.removeMessages(MSG_AUTO_DISMISS);
        mHandler.removeMessages(MSG_DISMISS);

        if (mController != null)
            mController.release();

        super.dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Losing window focus while visible closes the preview.
        if ((false == hasFocus) && (true == isShowing())) {
            dismiss();
        }
    }

    /**
     * Plays the file from position 0 in a VideoFilePreview and closes the owning dialog when
     * playback ends or fails.
     */
    public static class VideoPreviewController implements Controller {

        private VideoFilePreview mVideoPreview;

        /**
         * Playback end or error calls the dialog's dismiss(), which in turn calls release() and
         * stops the preview.
         */
        private final PreviewPlayerInterface.Adapter mVideoPreviewAdapter = new PreviewPlayerInterface.Adapter() {

            @Override
            public TranscodeElement getCurrentTranscodeElement() {
                return null;
            }

            @Override
            public void onError() {
                if (mDialog != null)
                    mDialog.dismiss();
            }

            @Override
            public void onCompleted() {
                if (mDialog != null)
                    mDialog.dismiss();
            }
        };

        Dialog mDialog;

        public VideoPreviewController(Dialog dialog) {
            mDialog = dialog;
        }

        @Override
        public View doLayout(MediaHoverWindowParams params,
                OnHoverListener hoverListener) {
            ViewGroup contentView;
            RelativeLayout layout = (RelativeLayout) ((LayoutInflater) VEApp
                    .getInflater()).inflate(R.layout.video_hoverwindow, null,
                    false);
            contentView = (RelativeLayout) layout
                    .findViewById(R.id.video_contentView);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView
                    .getLayoutParams();
            lp.leftMargin = params.mLeft;
            lp.topMargin = params.mTop;
            lp.width = params.mWidth;
            lp.height = params.mHeight;
            contentView.setLayoutParams(lp);

            mVideoPreview = (VideoFilePreview) layout
                    .findViewById(R.id.videoPreview);
            // The surface spans the preview size plus the two margin dimens, anchored at 0,0; for
            // example, a 300x200 box with margins 10 and 8 gives a 310x208 surface.
            Rect videoRect = new Rect();

            videoRect.left = 0;
            videoRect.top = 0;
            videoRect.right = params.mWidth
                    + VEApp.getPixDimen(R.dimen.hover_media_preview_marginLeft);
            videoRect.bottom = params.mHeight
                    + VEApp.getPixDimen(R.dimen.hover_media_preview_marginTop);

            mVideoPreview.setAdapter(mVideoPreviewAdapter);
            mVideoPreview.setDataSource(params.mFilePath);
            mVideoPreview.setFixedSurfaceRect(videoRect);
            // Playback starts at position 0 once the adapter, source and surface size are set.
            mVideoPreview.play(0);

            ImageView previewImageView = (ImageView) layout
                    .findViewById(R.id.videoPreview_unsupported_icon);
            // Unsupported files still go through the playback calls above; only the overlay icon
            // marks them.
            if (!params.mIsSupported) {
                previewImageView.setVisibility(View.VISIBLE);
                previewImageView
                        .setBackgroundResource(R.drawable.videoclip_icon_not_support);
            } else {
                previewImageView.setVisibility(View.GONE);
            }
            return layout;
        }

        @Override
        public void release() {
            // mVideoPreview stays null until doLayout has run, so release() before layout does
            // nothing.
            if (mVideoPreview != null)
                mVideoPreview.stop();
        }

        @Override
        public void refreshThumbnails(
                LinkedHashMap<Integer, Bitmap> videoClipMap,
                int currentThumbPosition) {

        }

    }

    /**
     * Shows params.mBitmap in an ImageView sized to the preview box; it holds no player, so
     * release has nothing to free.
     */
    public static class ImagePreviewController implements Controller {

        @Override
        public View doLayout(MediaHoverWindowParams params,
                OnHoverListener hoverListener) {
            ViewGroup contentView;
            RelativeLayout layout = (RelativeLayout) ((LayoutInflater) VEApp
                    .getInflater()).inflate(R.layout.image_hoverwindow, null,
                    false);
            contentView = (RelativeLayout) layout
                    .findViewById(R.id.img_contentView);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView
                    .getLayoutParams();
            lp.leftMargin = params.mLeft;
            lp.topMargin = params.mTop;
            lp.width = params.mWidth;
            lp.height = params.mHeight;
            contentView.setLayoutParams(lp);

            ImageView imgView = (ImageView) layout
                    .findViewById(R.id.hover_preview);
            // These are the layout params of the same view as imgView; forcing them to the box
            // size makes the image fill the content area.
            RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) layout
                    .findViewById(R.id.hover_preview).getLayoutParams();
            mlp.width = params.mWidth;
            mlp.height = params.mHeight;

            imgView.setLayoutParams(mlp);
            imgView.setImageBitmap(params.mBitmap);
            ImageView previewImageView = (ImageView) layout
                    .findViewById(R.id.hover_preview_unsupported_icon);
            if (!params.mIsSupported) {
                previewImageView.setVisibility(View.VISIBLE);
                previewImageView
                        .setBackgroundResource(R.drawable.videoclip_icon_not_support);
            } else {
                previewImageView.setVisibility(View.GONE);
            }
            return layout;
        }

        @Override
        public void release() {
            // Nothing to do

        }

        @Override
        public void refreshThumbnails(
                LinkedHashMap<Integer, Bitmap> videoClipMap,
                int currentThumbPosition) {
            // Nothing to do

        }

    }

    /**
     * Only hover events whose pointer 0 is a stylus or a finger are handled and consumed; events
     * from other tools return false and pass on.
     */
    private final OnHoverListener mHoverListener = new OnHoverListener() {

        @Override
        public boolean onHover(View v, MotionEvent ev) {
            boolean isConsumed = false;
            int TYPE_STYLUS = MotionEvent.TOOL_TYPE_STYLUS;
            if (ev.getToolType(0) == TYPE_STYLUS
                    || ev.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_HOVER_ENTER:
                        // just to remove previous dismiss posts if any
                        if ((mHandler != null)
                                && mHandler.hasMessages(MSG_DISMISS)) {
                            mHandler.removeMessages(MSG_DISMISS);
                        }
                        ConfigUtils
                                .setHoveringPointerIcon(10);
                        break;
                    case MotionEvent.ACTION_HOVER_EXIT:
                        dismiss();
                        ConfigUtils
                                .setHoveringPointerIcon(1);
                        break;
                    // A move within the original view or within the preview box restarts the 2000
                    // ms timer, and leaving both closes the window at once; for example, with a
                    // box of 100,50–400,250, a pointer at (420, 60) that is also outside the view
                    // rect dismisses.
                    case MotionEvent.ACTION_HOVER_MOVE:

                        // Both rects are set in show(); before that, moves are consumed but change
                        // nothing.
                        if (null != mViewRect && null != mDialogRect) {
                            if (mViewRect.contains(ev.getX(), ev.getY())
                                    || mDialogRect.contains(ev.getX(),
                                            ev.getY())) {
                                keepOnScreen();
                            } else {
                                dismiss();
                            }
                        }
                        break;
                    default:
                        break;

                }
                isConsumed = true;
            }
            return isConsumed;
        }
    };

    /**
     * A null params returns without showing anything; requestWindowFeature is issued before
     * setContentView, as Android requires.
     */
    public void show(MediaHoverWindowParams params) {
        if (params == null) {
            return;
        }

        View layout = null;
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setBackgroundDrawable(new ColorDrawable(0));

        // Preview box in window coordinates; for example, left 100, top 50 and 300x200 give
        // 100,50–400,250.
        mDialogRect = new RectF(params.mLeft, params.mTop, params.mLeft
                + params.mWidth, params.mTop + params.mHeight);
        mViewRect = params.mViewRect;

        // FOLDER_HOVER_WINDOW matches neither branch, so on a fresh instance mController stays
        // null, no content is set, and the empty dialog is still shown and auto-dismissed.
        if (params.mMediaType == MediaHoverWindowType.IMAGE_HOVER_WINDOW) {
            mController = new ImagePreviewController();
        } else if (params.mMediaType == MediaHoverWindowType.VIDEO_HOVER_WINDOW) {
            mController = new VideoPreviewController(this);
        }

        if (mController != null) {
            layout = mController.doLayout(params, mHoverListener);
        }
        if (layout != null) {
            // A full-screen MATCH_PARENT window makes the margins in params act as screen
            // positions and lets the hover listener receive moves anywhere on screen.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(layout);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            // The listener is attached here; neither controller above attaches the one passed to
            // doLayout.
            layout.setOnHoverListener(mHoverListener);
        }
        show();
        // The auto-dismiss is armed after show(); without hover movement the preview closes 2000
        // ms later.
        Message mMessage = Message.obtain(mHandler, MSG_AUTO_DISMISS,
                (MediaPreviewHoverWindow) this);
        mHandler.sendMessageDelayed(mMessage,
                MediaPreviewHoverWindow.DIALOG_AUTO_DISMISS_DELAY);
    }

    /**
     * Replaces any pending delayed dismiss with a new 100 ms one; a hover enter on the preview
     * within that time cancels it, so the pointer can travel from the source view onto the
     * preview.
     */
    public void dismissDelayed() {
        if (isShowing() == true) {
            mHandler.removeMessages(MSG_DISMISS);
            Message mMessage = Message.obtain(mHandler, MSG_DISMISS,
                    (MediaPreviewHoverWindow) this);
            mHandler.sendMessageDelayed(mMessage, DIALOG_DISMISS_DELAY);
        }
    }

    /**
     * Cancels every pending dismissal and restarts the 2000 ms auto-dismiss countdown.
     */
    public void keepOnScreen() {
        mHandler.removeMessages(MSG_DISMISS);
        mHandler.removeMessages(MSG_AUTO_DISMISS);
        Message mMessage = Message.obtain(mHandler, MSG_AUTO_DISMISS,
                (MediaPreviewHoverWindow) this);
        mHandler.sendMessageDelayed(mMessage, DIALOG_AUTO_DISMISS_DELAY);

    }

    public void refreshThumbnails(LinkedHashMap<Integer, Bitmap> videoClipMap,
            int currentThumbPosition) {
        // Only non-empty maps are forwarded to the controller chosen in show(); both controllers
        // here ignore them.
        if (videoClipMap != null && !videoClipMap.isEmpty()) {
            mController.refreshThumbnails(videoClipMap, currentThumbPosition);
        }
    }
}
