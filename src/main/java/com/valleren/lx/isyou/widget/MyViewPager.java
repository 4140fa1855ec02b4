/*
 * A ViewPager whose touch paging can be switched off: while scrollable is false it neither
 * intercepts nor handles touches, so drags pass to its children and pages change only through
 * code.
 */
package com.valleren.lx.isyou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	private boolean scrollable = true;
	
	public MyViewPager(Context context) {
		super(context);
	}
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}	
	
	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event) {
		return !this.scrollable ? false : super.onInterceptTouchEvent(event);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return !this.scrollable ? false : super.onTouchEvent(event);
	}
	/**
	 * Affects touch handling only; it does not change the current page.
	 */
	public void setScrollble(boolean enabled) {
		this.scrollable = enabled;
	}
}
