/*
 * Lets the user drag a view sideways, or vertically when the callback's configuration is
 * landscape, and deletes it once it is released more than half its own size away. ACTION_DOWN
 * starts a VelocityTracker only if canDelete allows it, and that tracker marks a gesture as live.
 * MOVE events decide whether the drag has become a fling, then move and fade the view. UP either
 * animates the view off-screen and calls onDelete when that animation ends, or springs it back;
 * CANCEL springs it back. The tracker, start coordinates, last offset and fling flag are shared
 * across these events and cleared when each gesture ends.
 */
package com.sec.android.app.storycam.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public class DeleteOnFlingListener implements View.OnTouchListener
{

    /**
     * Supplies the host's state: getConfig picks the drag axis (null counts as portrait),
     * canDelete gates whether a gesture is tracked at all, and onDelete runs only after the exit
     * animation finishes.
     */
    public interface DeleteCallbacks
    {
        Configuration getConfig();
        boolean canDelete();
        void onDelete(View view);
    }

    /**
     * Duration used for both the exit and the spring-back animations, read once from the platform
     * short animation time.
     */
    private long mAnimTime;
    /**
     * Last horizontal drag distance while flinging; it is fed to offsetLocation on the next event
     * and zeroed when the gesture ends.
     */
    private float mTransX;
    private float mXCord;
    private float mYCord;
    /**
     * Signed touch slop taken off the translation, so the view starts moving from zero instead of
     * jumping by the slop when the fling begins.
     */
    private int mFlingingSlop;
    private DeleteCallbacks mCallbacks;
    private View mView;
    /**
     * Starts at 1 rather than 0 and is re-read from the view while below 2, so a view that is not
     * yet laid out at construction still gets its real size on a later event.
     */
    private int mWidth = 1;
    private int mHeight = 1;
    private int mSlop;
    /**
     * Once set during a MOVE it stays true until UP or CANCEL, so a drag that later turns diagonal
     * keeps following the finger.
     */
    private boolean mFlinging;
    private VelocityTracker mVelocityTracker;
    private float mTransY;

    public DeleteOnFlingListener(View view, DeleteCallbacks callbacks)
    {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        mSlop = vc.getScaledTouchSlop();

        mAnimTime = view.getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime);

        mView = view;
        mCallbacks = callbacks;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event)
    {
        // getConfig is called twice here, so a null result on either call selects the horizontal
        // branch.
        if (mCallbacks.getConfig() != null && mCallbacks.getConfig().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // In landscape the view is swiped vertically
            event.offsetLocation(mTransY, 0);
            if (mHeight < 2)
            {
                mHeight = mView.getHeight();
            }

            switch (event.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                {
                    mXCord = event.getRawX();
                    mYCord = event.getRawY();
                    // With no tracker, every later event in this gesture hits the null checks
                    // below and falls through to return false.
                    if (mCallbacks.canDelete())
                    {
                        mVelocityTracker = VelocityTracker.obtain();
                        if (mVelocityTracker == null)
                        {
                            break;
                        }
                        mVelocityTracker.addMovement(event);
                    }
                    return false;
                }
                case MotionEvent.ACTION_UP:
                {
                    if (mVelocityTracker == null)
                    {
                        break;
                    }

                    float deltaY = event.getRawY() - mYCord;
                    mVelocityTracker.addMovement(event);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    boolean remove = false;
                    boolean removeDown = false;
                    // Deletion depends only on distance, not velocity: with a height of 400, a
                    // release at deltaY 250 is more than 200, so the view slides out to
                    // translationY 400; a release at 150 springs back.
                    if (Math.abs(deltaY) > mHeight / 2f)
                    {
                        remove = true;
                        removeDown = deltaY > 0;
                    }
                    if (remove)
                    {
                        mView.animate().translationY(removeDown ? mHeight : -mHeight).alpha(0f).setDuration(mAnimTime)
                                .setListener(new AnimatorListenerAdapter()
                                {
                                    @Override
                                    public void onAnimationEnd(Animator animation)
                                    {
                                        mCallbacks.onDelete(mView);
                                    }
                                });
                    } else if (mFlinging)
                    {
                        mView.animate().translationY(0).alpha(1f).setDuration(mAnimTime).setListener(null);
                    }
                    // The tracker is recycled and nulled so it is not reused, and so stray events
                    // after this UP are ignored until the next DOWN.
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                    mTransY = 0;
                    mXCord = 0;
                    mYCord = 0;
                    mFlinging = false;
                    return true;
                }
                case MotionEvent.ACTION_MOVE:
                {
                    if (mVelocityTracker == null)
                    {
                        break;
                    }

                    mVelocityTracker.addMovement(event);
                    float deltaX = event.getRawX() - mXCord;
                    float deltaY = event.getRawY() - mYCord;
                    // A vertical fling starts once the drag passes the slop and moves less than
                    // half as far sideways, for example slop 8, deltaY 20, deltaX 6 (6 < 10).
                    if (Math.abs(deltaY) > mSlop && Math.abs(deltaX) < Math.abs(deltaY) / 2)
                    {
                        mFlinging = true;
                        mFlingingSlop = (deltaY > 0 ? mSlop : -mSlop);
                        // Asks the parent not to take over the gesture once this view is being
                        // dragged.
                        mView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (mFlinging)
                    {
                        mTransY = deltaY;
                        mView.setTranslationY(deltaY - mFlingingSlop);
                        // Alpha falls linearly and reaches zero at half the height: with a height
                        // of 400, deltaY 100 gives 0.5 and deltaY 200 or more gives 0.
                        mView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaY) / mHeight)));
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                {
                    if (mVelocityTracker == null)
                    {
                        break;
                    }
                    // Unlike UP, a cancel never deletes, even if the view was dragged past the
                    // threshold.
                    mView.animate().translationY(0).alpha(1f).setDuration(mAnimTime).setListener(null);
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                    mTransY = 0;
                    mXCord = 0;
                    mYCord = 0;
                    mFlinging = false;
                    break;
                }
            }
        }
        else
        {
            event.offsetLocation(mTransX, 0);

            if (mWidth < 2)
            {
                mWidth = mView.getWidth();
            }

            switch (event.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                {
                    mXCord = event.getRawX();
                    mYCord = event.getRawY();
                    if (mCallbacks.canDelete())
                    {
                        mVelocityTracker = VelocityTracker.obtain();
                        if (mVelocityTracker == null)
                        {
                            break;
                        }
                        mVelocityTracker.addMovement(event);
                    }
                    return false;
                }
                case MotionEvent.ACTION_UP:
                {
                    if (mVelocityTracker == null)
                    {
                        break;
                    }

                    float deltaX = event.getRawX() - mXCord;
                    mVelocityTracker.addMovement(event);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    boolean remove = false;
                    boolean removeRight = false;
                    // Same rule as the vertical branch along X: with a width of 600, a release
                    // more than 300 px left or right removes the view toward that side.
                    if (Math.abs(deltaX) > mWidth / 2f)
                    {
                        remove = true;
                        removeRight = deltaX > 0;
                    }
                    if (remove)
                    {
                        mView.animate().translationX(removeRight ? mWidth : -mWidth).alpha(0f).setDuration(mAnimTime)
                                .setListener(new AnimatorListenerAdapter()
                                {
                                    @Override
                                    public void onAnimationEnd(Animator animation)
                                    {
                                        mCallbacks.onDelete(mView);
                                    }
                                });
                    } else if (mFlinging)
                    {
                        mView.animate().translationX(0).alpha(1f).setDuration(mAnimTime).setListener(null);
                    }
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                    mTransX = 0;
                    mXCord = 0;
                    mYCord = 0;
                    mFlinging = false;
                    return true;
                }
                case MotionEvent.ACTION_MOVE:
                {
                    if (mVelocityTracker == null)
                    {
                        break;
                    }

                    mVelocityTracker.addMovement(event);
                    float deltaX = event.getRawX() - mXCord;
                    float deltaY = event.getRawY() - mYCord;
                    if (Math.abs(deltaX) > mSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2)
                    {
                        mFlinging = true;
                        // With slop 8 and deltaX 20, translationX becomes 12 and keeps tracking
                        // the finger from there; a leftward drag uses -8, so the offset shrinks
                        // toward zero the same way.
                        mFlingingSlop = (deltaX > 0 ? mSlop : -mSlop);
                        mView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (mFlinging)
                    {
                        mTransX = deltaX;
                        mView.setTranslationX(deltaX - mFlingingSlop);
                        // Fades to zero at half the width, matching the distance at which a
                        // release deletes the view.
                        mView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / mWidth)));
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                {
                    if (mVelocityTracker == null)
                    {
                        break;
                    }
                    mView.animate().translationX(0).alpha(1f).setDuration(mAnimTime).setListener(null);
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                    mTransX = 0;
                    mXCord = 0;
                    mYCord = 0;
                    mFlinging = false;
                    break;
                }
            }
        }

        // Reached by a tracked DOWN that cannot get a tracker, a MOVE that is not yet a fling, a
        // CANCEL, or any event while no gesture is tracked.
        return false;
    }

}
