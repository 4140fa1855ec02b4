/*
 * Forwards each pull-to-refresh to GiftSendDetailAct.loadRecords, which does the loading; nothing
 * is kept here.
 */
package com.valleren.flower;

import com.valleren.view.OnRefreshListener;

/**
 * Pull-to-refresh loads the gift records again with the current day filter.
 */
class GiftDetailRefreshListener implements OnRefreshListener {
	final GiftSendDetailAct activity;

	GiftDetailRefreshListener(GiftSendDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadRecords();
	}
}
