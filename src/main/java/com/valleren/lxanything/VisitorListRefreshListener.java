/*
 * Pull-to-refresh handler for the visitor list; it only calls loadFirstPage and leaves the page
 * counter to the activity.
 */
package com.valleren.lxanything;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the visitor list loads its first page again.
 */
class VisitorListRefreshListener implements OnRefreshListener {
	final VisitorListAct activity;

	VisitorListRefreshListener(VisitorListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadFirstPage();
	}
}
