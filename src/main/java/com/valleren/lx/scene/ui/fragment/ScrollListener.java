/*
 * Scroll listener for the dynamic detail list that asks the fragment to show its load-more footer
 * once scrolling stops at the end of the list.
 */
package com.valleren.lx.scene.ui.fragment;

import android.widget.AbsListView;

/**
 * Scrolling to the list's end loads its next page.
 */
class ScrollListener implements AbsListView.OnScrollListener {

	final ScDynamicDetailFragment owner;

	ScrollListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// All three must hold: scrolling has stopped, the last position is visible and more data
		// remains. With 30 rows, a last visible position of 29 triggers it; 28 does not.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1 && !owner.hasNoMoreData()) {
			owner.showMoreFooter();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
