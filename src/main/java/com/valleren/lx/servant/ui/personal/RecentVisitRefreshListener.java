/*
 * Pull-to-refresh handler that restarts the recent-visit list from the first page: it resets
 * pageNum to 0 and requests with true, where load-more passes false.
 */
package com.valleren.lx.servant.ui.personal;

import android.widget.ListView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

class RecentVisitRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final RecentVisitFragment fragment;
	RecentVisitRefreshListener(RecentVisitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// If markLoading returns false, nothing is reset and no request is sent.
		if (fragment.listView.markLoading()) {
			fragment.pageNum = 0;
			fragment.requestRecentVisits(true);
		}
	}
}
