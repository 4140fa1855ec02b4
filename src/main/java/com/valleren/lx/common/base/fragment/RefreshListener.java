/*
 * Turns pull gestures into fragment calls: a pull from the top goes to showLoadingFooter, and a
 * pull from the bottom goes to showMoreFooter.
 */
package com.valleren.lx.common.base.fragment;

import android.widget.ListView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.OnRefreshListener2;

/**
 * A pull from the top reloads the list; a pull from the bottom loads the next page.
 */
class RefreshListener implements OnRefreshListener2<ListView> {

	final BasePullToRefreshListFragment<?> fragment;

	RefreshListener(BasePullToRefreshListFragment<?> fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.showLoadingFooter();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// This is the same call the last-item listener makes, so pulling up and scrolling to the
		// end share one paging path.
		fragment.showMoreFooter();
	}
}
