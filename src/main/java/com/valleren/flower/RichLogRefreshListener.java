/*
 * Does not clear values itself; the list is left as it is until RichLogHandler gets the reply.
 */
package com.valleren.flower;

import com.valleren.view.OnRefreshListener;

/**
 * Pull-to-refresh reloads the newest records.
 */
class RichLogRefreshListener implements OnRefreshListener {
	final RichValueLogAct activity;

	RichLogRefreshListener(RichValueLogAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadRecords(0);
	}
}
