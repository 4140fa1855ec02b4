package com.valleren.lx.help.appear;

import android.widget.AbsListView;

/**
 * Callback type that receives a list view's first visible position and visible item count on
 * scroll.
 */
public interface AppearScrollListener {
	void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount);
}
