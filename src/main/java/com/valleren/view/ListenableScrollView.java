package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when it scrolls.
 */
public class ListenableScrollView extends ScrollView {
	private OnScrollingListener listener;

	public ListenableScrollView(Context context) {
		super(context);
	}

	public ListenableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollingListener(OnScrollingListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null && t != oldt) {
			listener.hideBottomEdit();
		}
	}
}
