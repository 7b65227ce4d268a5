package com.sec.android.app.storycam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Parent of the portrait clip grid; scrolled by MediaEditGridView while a clip
 * is dragged near the top or bottom edge.
 */
public class AutoScrollableVerticalScrollView extends ScrollView {

    public AutoScrollableVerticalScrollView(Context context) {
        super(context);
    }

    public AutoScrollableVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollableVerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void customSmoothScrollBy(int dx, int dy) {
        smoothScrollBy(dx, dy);
    }

    /**
     * @return the current vertical scroll offset, i.e. the y of the grid that is
     *         shown at the top of this view.
     */
    public int getViewStartPosition() {
        return getScrollY();
    }
}
