/*
 * Forwards a pull-to-refresh gesture on the gift detail screen to the activity, which reloads its
 * records.
 */
package com.valleren.flower;

import com.valleren.view.OnRefreshListener;

class DetailRefreshListener implements OnRefreshListener{
	final GiftSendDetailAct activity;
	
	 DetailRefreshListener(GiftSendDetailAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadRecords();
	}

}
