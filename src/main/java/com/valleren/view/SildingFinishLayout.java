/*
 * A RelativeLayout whose onInterceptTouchEvent returns true while intercept is set, so touches go
 * to the layout's own onTouchEvent and none reach its children. Otherwise RelativeLayout decides
 * as usual.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A screen's root that can take over touch events; while intercept is set it keeps them from
 * its children (a context menu is up, for example).
 */
public class SildingFinishLayout extends RelativeLayout {
	private boolean intercept;

	public SildingFinishLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIntercept(boolean intercept) {
		this.intercept = intercept;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return intercept || super.onInterceptTouchEvent(ev);
	}
}
