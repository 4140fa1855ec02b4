/*
 * Pull-to-refresh resets the activity's page to 1 and reloads whatever nextPage currently holds.
 */
package com.valleren.flower;

import com.valleren.view.OnRefreshListener;

class RefreshListener implements OnRefreshListener{

	final GiftRecordListAct activity;
	RefreshListener(GiftRecordListAct activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		activity.page = 1;
		activity.loadByType(activity.nextPage);
	}
	
}
