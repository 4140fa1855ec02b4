package com.valleren.lx.servant.ui.personal;

import com.valleren.thirdpartylibs.pulltorefresh.library.i;

/**
 * Load-more callback that asks for the next page only while the list allows it.
 */
class RecentVisitLoadMoreListener implements i {
	final RecentVisitFragment fragment;
	RecentVisitLoadMoreListener(RecentVisitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
		if (fragment.listView.canLoadMore()) {
			fragment.requestRecentVisits(false);
		}
	}
}
