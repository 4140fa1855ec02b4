/*
 * A LinearLayout subclass with no behavior of its own; its three constructors pass their arguments
 * to LinearLayout, so it lays out children exactly as LinearLayout does.
 */
package com.valleren.lxanything.view.helpheader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HelpStatusView extends LinearLayout {
	@SuppressWarnings("unused")
	private static final String TAG = HelpStatusView.class.getSimpleName();

	/**
	 * The three-argument LinearLayout constructor needs API 11, so this lint check is suppressed
	 * here.
	 */
	@SuppressLint("NewApi")
	public HelpStatusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HelpStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HelpStatusView(Context context) {
		super(context);
	}

}
