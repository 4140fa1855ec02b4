/*
 * Pull-to-refresh listener for the achievements list; each pull calls loadData on the screen.
 */
package com.valleren.lxanything;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the achievements loads them again.
 */
class AchieveRefreshListener implements OnRefreshListener {
	final AchieveAct activity;

	AchieveRefreshListener(AchieveAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadData();
	}
}
