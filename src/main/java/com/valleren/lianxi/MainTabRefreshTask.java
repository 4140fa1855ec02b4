package com.valleren.lianxi;

class MainTabRefreshTask implements Runnable {
	final TabChangeReceiver receiver;

	MainTabRefreshTask(TabChangeReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		// Both refreshes are given the current tab from getCurrentTabIndex.
		receiver.activity.updateLeftFunction(receiver.activity.getCurrentTabIndex());
		receiver.activity.updateRightFunction(receiver.activity.getCurrentTabIndex());

	}
}
