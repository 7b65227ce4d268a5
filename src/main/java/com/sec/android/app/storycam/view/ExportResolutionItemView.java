/*
 * Provides a list row that implements Checkable and passes its checked state to a child radio
 * indicator, which draws itself on the canvas as concentric circles. onFinishInflate looks up the
 * indicator by id. A setChecked call before that lookup, or with no matching child, changes
 * nothing because the reference is still null. The indicator keeps its own flag and asks for a
 * redraw whenever the flag is set.
 */
package com.sec.android.app.storycam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import com.sec.android.app.storycam.R;
import com.sec.android.app.storycam.VEAppSpecific;
import com.sec.android.app.ve.VEApp;

public class ExportResolutionItemView extends RelativeLayout implements Checkable
{
    /**
     * Null until onFinishInflate runs, or if no child has the custom_radio_button id; setChecked
     * checks for null.
     */
    private CustomRadioButton mRadioBtn;

    public ExportResolutionItemView(Context context)
    {
        super(context);
    }

    public ExportResolutionItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ExportResolutionItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();

        // The cast throws ClassCastException if the view with this id is not a CustomRadioButton.
        mRadioBtn = (CustomRadioButton) findViewById(R.id.custom_radio_button);
    }

    @Override
    public boolean isChecked()
    {
        return false;
    }

    @Override
    public void setChecked(boolean checked)
    {
        if (mRadioBtn != null)
        {
            mRadioBtn.setChecked(checked);
        }
    }

    @Override
    public void toggle()
    {
    }

    /**
     * Draws a grey ring and a filled background disc, and adds a ring and a dot in the inner
     * colour when checked.
     */
    private static class CustomRadioButton extends View
    {
        /**
         * These static values are read once, when the class is first initialized, and stay fixed
         * for the rest of the process.
         */
        private static final float VIEW_OFFSET = VEAppSpecific.getPixDimen(R.dimen.export_check_radio_button_view_offset);
        private static final float OUTER_CIRCLE_STROKE_WIDTH = VEAppSpecific.getPixDimen(R.dimen.export_check_radio_button_outerCircle_strokeWidth);
        private static final float INNER_RADIUS_DIFF = VEAppSpecific.getPixDimen(R.dimen.export_check_radio_button_innerRadius);
        private static final float BACKGROUND_CIRCLE_DIFF = VEAppSpecific.getPixDimen(R.dimen.export_check_radio_button_bkg_circle_diff);
        private boolean mChecked = false;

        public CustomRadioButton(Context context)
        {
            super(context);
        }

        public CustomRadioButton(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        public CustomRadioButton(Context context, AttributeSet attrs, int defStyle)
        {
            super(context, attrs, defStyle);
        }

        public void setChecked(boolean checked)
        {
            mChecked = checked;
            // invalidate schedules onDraw, so the new state shows on the next frame.
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);

            int width = getWidth();
            int height = getHeight();
            // For a 40x30 view with an offset of 2px, the radius is 15 - 2 = 13, centred at (20,
            // 15).
            float _radius = Math.min(width, height) / 2f - VIEW_OFFSET;
            float _centerX = width / 2f;
            float _centerY = height / 2f;

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            paint.setStrokeWidth(OUTER_CIRCLE_STROKE_WIDTH);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(VEApp.getColor(R.color.radio_button_stroke_color));
            canvas.drawCircle(_centerX, _centerY, _radius, paint);

            // The background disc is drawn inside the ring, smaller by BACKGROUND_CIRCLE_DIFF.
            _radius = _radius - BACKGROUND_CIRCLE_DIFF;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(VEApp.getColor(R.color.radio_button_outer_circle_color));
            canvas.drawCircle(_centerX, _centerY, _radius, paint);

            if (mChecked)
            {
                // The radius is recomputed because it was reduced for the background disc; the
                // checked ring then paints over the grey ring at the same size.
                _radius = Math.min(width, height) / 2f - VIEW_OFFSET;
                paint.setStrokeWidth(OUTER_CIRCLE_STROKE_WIDTH);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(VEApp.getColor(R.color.radio_button_inner_circle_color));
                canvas.drawCircle(_centerX, _centerY, _radius, paint);

                // The filled dot is drawn last, so it sits on top of the background disc.
                _radius = _radius - INNER_RADIUS_DIFF;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(VEApp.getColor(R.color.radio_button_inner_circle_color));
                canvas.drawCircle(_centerX, _centerY, _radius, paint);
            }
        }
    }
}
