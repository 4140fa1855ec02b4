/*
 * Footer click handler for the recent-visit list. The request is sent only when showFooterLoading
 * returns true, so a click it refuses sends nothing.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

/**
 * Clicking the more footer loads the next page as a load-more request.
 */
class RecentVisitLoadMoreClickListener implements View.OnClickListener {
	final RecentVisitFragment fragment;
	RecentVisitLoadMoreClickListener(RecentVisitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listView.showFooterLoading()) {
			fragment.requestRecentVisits(false);
		}
	}
}
