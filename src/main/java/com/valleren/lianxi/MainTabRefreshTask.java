package com.valleren.lianxi;

class MainTabRefreshTask implements Runnable {
	final TabChangeReceiver task;

	MainTabRefreshTask(TabChangeReceiver task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Both refreshes are given the current tab from getCurrentTabIndex.
		task.activity.updateLeftFunction(task.activity.getCurrentTabIndex());
		task.activity.updateRightFunction(task.activity.getCurrentTabIndex());

	}
}
