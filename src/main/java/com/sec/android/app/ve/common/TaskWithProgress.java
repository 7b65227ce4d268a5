/*
 * Shows a non-cancelable progress dialog with a spinning icon while a Runnable runs, then
 * dismisses the dialog. start() posts a ProgressFragment to the UI thread. A task flagged for the
 * UI thread is run by the fragment shortly after its surface first changes; any other task runs at
 * once on the calling thread, but only when that thread is not the main one. One static Animator
 * looper thread, shared by every instance, draws the icon, and the fragment's lifecycle and
 * surface callbacks start it, hand it a SurfaceHolder and stop it. The static helpers show or
 * dismiss a dialog that carries only a message and no task.
 */
package com.sec.android.app.ve.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.android.app.ve.R;
import com.sec.android.app.ve.VEApp;

public class TaskWithProgress {
	/**
	 * Loaded once from the adapter and shared by all instances and the animator; stays null if the
	 * adapter is null at construction.
	 */
	private static Bitmap mLoadingIcon = null;

	public TaskWithProgress(Activity activity, boolean runOnUIThread, Runnable run) {
		mRunnable = run;
		mUIThreadTask = runOnUIThread;
		mActivity = activity;
		if (null == mLoadingIcon && VEApp.gAdaper != null) {			
			mLoadingIcon = VEApp.gAdaper.getLoadingIconBitmap();
		}

		// Starts the shared animator thread on first use and recomputes the icon placement from
		// mLoadingIcon.
		mAnimThread.init();
	}

	public void setLoadingMessage(String msg) {
		mMessage = msg;
	}

	public void start() {
		if (mActivity != null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ProgressFragment.show(TaskWithProgress.this, mActivity);
				}
			});

			// Off the main thread the task runs right here, blocking the caller; UI-thread tasks
			// are started instead from ProgressFragment.surfaceChanged.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				if(!mUIThreadTask) doTaskAndClose();
			}
		}
	}

	public static void showProgressDialog(final Activity activity, final String msg) {
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// With a null runnable this instance only carries the message, so
					// doTaskAndClose does nothing and the dialog stays until
					// dismissProgressDialog.
					TaskWithProgress twp = new TaskWithProgress(activity, false, null);
					twp.setLoadingMessage(msg);
					ProgressFragment.show(twp, activity);
				}
			});
		}
	}

	public static void dismissProgressDialog(Activity activity) {
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AndroidUtils.dismissDialog(activity);
				}
			});
		}
	}

	/**
	 * Runs the task on the current thread, then posts the dismissal to the UI thread so it happens
	 * after the task returns; does nothing when the activity or runnable is null.
	 */
	final void doTaskAndClose() {
		if (mActivity != null && mRunnable != null) {
			mRunnable.run();

			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AndroidUtils.dismissDialog(mActivity);
				}
			});
		}
	}

	public static class ProgressFragment extends AndroidUtils.DlgFragment implements SurfaceHolder.Callback {
		
		private RelativeLayout mRoot = null;
		private SurfaceHolder mSurfHolder = null;
		TaskWithProgress mTWP = null;
		private boolean mTaskPosted = false;
		
		public static void show(TaskWithProgress twp, Activity activity) {
			ProgressFragment dialg = new ProgressFragment();
			dialg.setParam(twp);
			AndroidUtils.showDialog(dialg, activity);
		}

		public void setParam(TaskWithProgress twp) {
			mTWP = twp;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {			
			try {
				mRoot = (RelativeLayout) inflater.inflate(R.layout.wait_progress, null, false);
				SurfaceView sv = (SurfaceView) mRoot.findViewById(R.id.wait_progress_view);
				// On-top z-order plus a translucent format let the pixels the animator clears show
				// the dialog beneath.
				sv.setZOrderOnTop(true);
				mSurfHolder = sv.getHolder();
				mSurfHolder.setFormat(PixelFormat.TRANSLUCENT);
				mSurfHolder.addCallback(this);

				// Defaults to empty so setText never receives null.
				if (mTWP.mMessage == null) mTWP.mMessage = "";
				TextView txtView = (TextView) mRoot.findViewById(R.id.wait_progress_text);
				txtView.setText(mTWP.mMessage);

				Dialog dialog = getDialog();
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// Not cancelable, so only doTaskAndClose or dismissProgressDialog closes it.
				dialog.setCancelable(false);
			} catch (Exception e) {
				// Any setup failure leaves the dialog without a content view and is only logged.
				e.printStackTrace();
				return null;
			}

			return mRoot;
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			// surfaceChanged can fire many times, and mTaskPosted makes sure the task is posted
			// only once. The 50 ms delay, posted to the main thread through the view, lets the
			// dialog draw before the task blocks the UI thread.
			if (mTWP.mUIThreadTask && !mTaskPosted) {
				mTaskPosted = true;
				mRoot.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mTWP != null) mTWP.doTaskAndClose();
					}
				}, 50);
			}
		}
		
		@Override
		public void onResume() {
			super.onResume();
			// onResume and surfaceCreated both start the animation; startAnimation drops pending
			// frames, so only one frame chain runs.
			mAnimThread.startAnimation();
		}

		@Override
		public void onPause() {
			super.onPause();
			mAnimThread.stopAnimation();
		}	

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// The animator sees the holder only 200 ms later, and frames before then draw nothing.
			mAnimThread.setSurface(mSurfHolder);
			mAnimThread.startAnimation();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		}
		
		@Override
		public void onDestroyView() {
			mRoot = null;
			mSurfHolder = null;
			mTWP = null;
			// Clears the surface and flag so the shared thread stops drawing onto a view that is
			// gone.
			mAnimThread.reset();
			super.onDestroyView();
		}
	}

	// Looper thread that draws the rotating loading icon onto the progress surface
	static class Animator extends Thread {
		private MyHandler mHandler = null;
		SurfaceHolder mSH = null;
		private boolean mAnimate = false;
		/**
		 * Current angle in degrees, kept in [0, 360).
		 */
		private int mRotateLevel = 0;
		private int mRotatePivotX = 0;
		private int mRotatePivotY = 0;
		private int mTranslationX = 0;
		private int mTranslationY = 0;
		/**
		 * With 20 ms between frames and 6 degrees per frame, a full turn takes 60 frames, about
		 * 1.2 s plus drawing time.
		 */
		private static final int ANIM_DELAY = 20;
		private static final int ANIMATE_ONCE = 100;
		private static final int ANIM_STEP = 6;

		private Animator() {
		}

		public void init() {
			// A thread can be started only once, and this static instance outlives each dialog, so
			// later calls skip start.
			if (!mAnimThread.isAlive())
				mAnimThread.start();

			int _viewDiameter = VEApp.getPixDimen(R.dimen.wait_progress_icon_size);
			// Centers the icon in the view; for example, a diameter of 100 and an icon width of 60
			// give an offset of 20.
			mTranslationX = (_viewDiameter - mLoadingIcon.getWidth()) / 2;
			mTranslationY = (_viewDiameter - mLoadingIcon.getHeight()) / 2;
			mRotatePivotX = mLoadingIcon.getWidth() / 2;
			mRotatePivotY = mLoadingIcon.getHeight() / 2;
		}

		@Override
		public void run() {
			Looper.prepare();
			// The handler binds to this thread's looper; until it exists, setSurface and
			// startAnimation do nothing.
			synchronized (this) {
				Looper looper = Looper.myLooper();
				mHandler = new MyHandler(looper);
			}
			Looper.loop();
		}

		public void setSurface(final SurfaceHolder sh) {
			if (mHandler != null) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mSH = sh;
					}
				}, 200);
			}
		}

		public void reset() {
			mSH = null;
			mAnimate = false;
		}

		private class MyHandler extends Handler {
			public MyHandler(Looper looper) {
				super(looper);
			}

			@Override
			public void handleMessage(Message msg) {
				if (ANIMATE_ONCE == msg.what) {
					Matrix m = new Matrix();
					// Rotating about the icon's center before translating makes it spin in place
					// inside the view.
					m.preRotate(mRotateLevel, mRotatePivotX, mRotatePivotY);
					m.postTranslate(mTranslationX, mTranslationY);

					Paint painter = new Paint();
					painter.setStyle(Paint.Style.FILL);
					painter.setAntiAlias(true);
					painter.setFilterBitmap(true);
					if (mSH != null && mLoadingIcon != null) {
						Canvas cnvs = mSH.lockCanvas();
						if (cnvs != null) {
							// Clears the previous frame first, otherwise the earlier rotated icons
							// would stay visible.
							cnvs.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);	
							cnvs.drawBitmap(mLoadingIcon, m, painter);
							
							try {
								mSH.unlockCanvasAndPost(cnvs);
                            } catch (Exception e) {
	                            e.printStackTrace();
                            }
						}
					}

					mRotateLevel += ANIM_STEP;
					// For example, 354 + 6 = 360 wraps to 0.
					mRotateLevel = mRotateLevel % 360;

					// Drops any duplicate frame queued by startAnimation, so only one delayed
					// frame stays pending.
					removeMessages(ANIMATE_ONCE);
					// When stopped, the chain ends here and the surface is dropped, so drawing
					// resumes only after another setSurface.
					if (mAnimate) sendEmptyMessageDelayed(ANIMATE_ONCE, ANIM_DELAY);
					else mSH = null;
				}
			}
		}

		public void startAnimation() {
			if (mHandler != null) {
				mAnimate = true;
				mRotateLevel = 0;
				mHandler.removeMessages(ANIMATE_ONCE);
				mHandler.sendEmptyMessageDelayed(ANIMATE_ONCE, ANIM_DELAY);
			}
		}

		public void stopAnimation() {
			// Only clears the flag; the next frame then ends the chain.
			mAnimate = false;
		}
	}

	/**
	 * A single animator serves every instance, so concurrent dialogs share its surface and
	 * rotation state.
	 */
	private final static Animator mAnimThread = new Animator();
	private final Activity mActivity;
	private final Runnable mRunnable;
	private final boolean mUIThreadTask;
	private String mMessage = null;
}
