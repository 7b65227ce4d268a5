package com.sec.android.app.storycam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Parent of the landscape clip grid; scrolled by MediaEditGridView while a clip
 * is dragged near the left or right edge.
 */
public class AutoScrollableHorizontalScrollView extends HorizontalScrollView {

    public AutoScrollableHorizontalScrollView(Context context) {
        super(context);
    }

    public AutoScrollableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void customSmoothScrollBy(int dx, int dy) {
        smoothScrollBy(dx, dy);
    }

    /**
     * @return the current horizontal scroll offset, i.e. the x of the grid that is
     *         shown at the left edge of this view.
     */
    public int getViewStartPosition() {
        return getScrollX();
    }
}
