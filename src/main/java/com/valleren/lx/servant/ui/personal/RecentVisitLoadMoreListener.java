/*
 * Loads the next page of recent visits when the last row becomes visible. showFooterLoading acts
 * as a gate, so a false result skips the request.
 */
package com.valleren.lx.servant.ui.personal;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

class RecentVisitLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final RecentVisitFragment fragment;
	RecentVisitLoadMoreListener(RecentVisitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		if (fragment.listView.showFooterLoading()) {
			fragment.requestRecentVisits(false);
		}
	}
}
