package com.valleren.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Face pager that stays on its page while an item is long-pressed (its preview is showing), so
 * dragging the finger over the faces does not turn the page.
 */
public class FixedViewPager extends ViewPager {
	private boolean longClicked;

	public FixedViewPager(Context context) {
		super(context);
	}

	public FixedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLongClicked(boolean longClicked) {
		this.longClicked = longClicked;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !longClicked && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return !longClicked && super.onTouchEvent(ev);
	}
}
