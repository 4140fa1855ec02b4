/*
 * Refreshes the main activity's left and right functions for the tab host's current tab, reading
 * the current tab separately for each call.
 */
package com.valleren.lianxi;

class MainTabRefresher implements Runnable {
	final MainAct activity;

	MainTabRefresher(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateLeftFunction(activity.tabFragment.getTabHost().getCurrentTab());
		activity.updateRightFunction(activity.tabFragment.getTabHost().getCurrentTab());

	}
}
