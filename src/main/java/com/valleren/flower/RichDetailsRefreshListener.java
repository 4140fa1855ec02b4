/*
 * Clearing values before the request makes the handler's addAll start from an empty list; without
 * it, the newest page would be appended after the old rows.
 */
package com.valleren.flower;

import com.valleren.view.OnRefreshListener;

/**
 * Pull-to-refresh empties the list and loads the newest records again.
 */
class RichDetailsRefreshListener implements OnRefreshListener {
	final RichPersonDetailsAct activity;

	RichDetailsRefreshListener(RichPersonDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.values.clear();
		activity.loadRecords(0);
	}
}
