/*
 * Supplies the rows of the background-music mode list. Each row is built by the stock ArrayAdapter
 * and then restyled with a small density-scaled left padding, a fixed text size and black text.
 */
package com.sec.android.app.storycam.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class VideoEditorLiteActivityBGMModesDialogClosure extends ArrayAdapter<String> {
	final VideoEditorLiteActivity.BGMModesDialog bgmModesDialog;
	
    VideoEditorLiteActivityBGMModesDialogClosure(VideoEditorLiteActivity.BGMModesDialog dialog, Context context, 
    		int resource, List objects) {
        super(context, resource, objects);
        bgmModesDialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// The cast relies on the row resource being a TextView, which is what ArrayAdapter
    	// produces when no field id is given.
    	TextView view = (TextView)super.getView(position, convertView, parent);

    	final float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts 4 dp to pixels, so a density of 2.0 gives 8 px. Right padding is forced to 0,
        // while top and bottom keep their inflated values.
        int padLeft = (int) (4 * scale);  //first parameter is left side padding 
        view.setPadding(padLeft, view.getPaddingTop(), 0, view.getPaddingBottom());

        // Size and color are set on every call because recycled convertView rows also pass through
        // here.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setTextColor(Color.parseColor("#000000"));
        
        return view;
    }

} // class VideoEditorLiteActivityBGMModesDialogClosure
