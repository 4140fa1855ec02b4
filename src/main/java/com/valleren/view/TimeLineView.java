/*
 * A horizontal LinearLayout holding one TextView, built in code, that shows the day label DateUtil
 * formats from a time. Clicks anywhere on the view go to TimeLineClickListener.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.util.DateUtil;

/**
 * The day label above the first feed item of each day on the time line.
 */
public class TimeLineView extends LinearLayout {

	ViewClickCallback clickCallback;
	private final TextView dayView;

	public TimeLineView(Context context) {
		// The one-argument constructor delegates here, so both paths build the TextView and set
		// the click listener.
		this(context, null);
	}

	public TimeLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dayView = new TextView(context);
		addView(dayView);
		setOnClickListener(new TimeLineClickListener(this));
	}

	/** Shows the day of the given time, e.g. 今天 or a date. */
	public void setTimeLine(long time) {
		dayView.setText(DateUtil.formatDayLabel(time));
	}
}
