/*
 * Loads more only when three things hold: more data remains, and the mode is BOTH or
 * PULL_FROM_END. With PULL_FROM_START, or with no more data, reaching the end does nothing.
 */
package com.valleren.lx.common.base.fragment;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching the list's end loads the next page, where the list loads at its end and has more.
 */
class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final BasePullToRefreshListFragment<?> fragment;

	LastItemVisibleListener(BasePullToRefreshListFragment<?> fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		PullToRefreshBase.Mode mode = fragment.getRefreshMode();
		if (!fragment.hasNoMoreData() && (mode == PullToRefreshBase.Mode.BOTH || mode == PullToRefreshBase.Mode.PULL_FROM_END)) {
			// This is the same showMoreFooter path that a pull from the bottom takes, so both ways
			// of paging run one loader.
			fragment.showMoreFooter();
		}
	}
}
