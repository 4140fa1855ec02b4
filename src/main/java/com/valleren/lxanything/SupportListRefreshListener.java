/*
 * Pull-to-refresh handler for the support list.
 */
package com.valleren.lxanything;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling a support list loads its first page again.
 */
class SupportListRefreshListener implements OnRefreshListener {
	final SupportListAct activity;

	SupportListRefreshListener(SupportListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Setting lastId to 0 and raising isFirstLoad makes the handler replace the rows, rather
		// than add to them, when this page arrives.
		activity.lastId = 0;
		activity.isFirstLoad = true;
		activity.isLoading = true;
		activity.loadPersons();
	}
}
