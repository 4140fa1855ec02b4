/*
 * Sets isRefresh and resets lastMsgId to 0 together, so the request starts from the first page and
 * HelpHandler replaces the list.
 */
package com.valleren.lxanything;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the help list loads its first page again.
 */
class RefreshListener implements OnRefreshListener {
	final HelpList activity;

	RefreshListener(HelpList activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.isRefresh = true;
		activity.lastMsgId = 0;
		activity.requestDeeds();
	}
}
