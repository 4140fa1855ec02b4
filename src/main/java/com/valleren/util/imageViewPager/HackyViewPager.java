/*
 * ViewPager subclass whose only change is catching IllegalArgumentException while intercepting
 * touches.
 */
package com.valleren.util.imageViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the picture viewer. A pinch that starts or ends with a second finger can make the
 * platform pager throw on an unknown pointer index; such a touch is ignored instead.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false leaves the event with the child, so the PhotoView keeps handling the
			// pinch.
			return false;
		}
	}
}
