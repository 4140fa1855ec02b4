/*
 * Retry handler that repeats the next-page request the same way as the load-more listener, gated
 * by showFooterLoading.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

class RecentVisitRetryClickListener implements View.OnClickListener {
	final RecentVisitFragment fragment;
	RecentVisitRetryClickListener(RecentVisitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listView.showFooterLoading()) {
			fragment.requestRecentVisits(false);
		}
	}
}
