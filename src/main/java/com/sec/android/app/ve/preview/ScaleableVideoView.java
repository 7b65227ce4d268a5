package com.sec.android.app.ve.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * A VideoView that can be told to take exactly the size its layout params
 * give it instead of the size that keeps the video's aspect ratio.
 */
public class ScaleableVideoView extends VideoView {

    private boolean mFixedSizeFromLayout = false;

    public ScaleableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedSizeFromLayout(boolean fixed) {
        mFixedSizeFromLayout = fixed;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (mFixedSizeFromLayout && lp != null && lp.width > 0 && lp.height > 0) {
            setMeasuredDimension(lp.width, lp.height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
