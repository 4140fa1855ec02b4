/*
 * Forwards a pull-to-refresh on the custom app's list to AppCustomListAct.refresh, holding the
 * activity that owns the list.
 */
package com.valleren.lx.help.appcenter;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the custom app's list loads it again from its first page.
 */
class CustomAppRefreshListener implements OnRefreshListener {
	final AppCustomListAct activity;

	CustomAppRefreshListener(AppCustomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}
}
