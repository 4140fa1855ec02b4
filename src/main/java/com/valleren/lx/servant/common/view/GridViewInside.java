/*
 * Measures with an AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a measure spec can
 * hold beside its two mode bits. The grid therefore reports the full height of all its rows, and
 * an enclosing scroll view does the scrolling.
 */
package com.valleren.lx.servant.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在滚动视图里的网格：按全部内容的高度展开，自己不滚动
 */
public class GridViewInside extends GridView {

	public GridViewInside(Context context) {
		super(context);
	}

	public GridViewInside(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
