package com.valleren.lx.servant.ui.personal;

import android.view.View;

/**
 * Clicking the empty view retries the load as a load-more request.
 */
class RecentVisitEmptyClickListener implements View.OnClickListener {
	final RecentVisitFragment fragment;
	RecentVisitEmptyClickListener(RecentVisitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listView.showFooterLoading()) {
			fragment.requestRecentVisits(false);
		}
	}
}
