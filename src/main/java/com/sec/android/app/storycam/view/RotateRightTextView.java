/*
 * Draws a TextView's content turned 90° clockwise inside its own bounds, using the size captured
 * in onSizeChanged to place and clip the rotated canvas.
 */
package com.sec.android.app.storycam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateRightTextView extends TextView {
    private int width;
    private int height;

    public RotateRightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.rotate(90);
        // Shifts the rotated canvas back into view; for example, w=100 and h=40 give
        // translate(-30, -100).
        canvas.translate((-width + height) / 2f, -width);
        canvas.clipRect(0, 0, width, height, Region.Op.REPLACE);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
