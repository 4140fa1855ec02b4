/*
 * Polls off the main thread for the tab host, up to 100 times at 100 ms, about ten seconds. When
 * the host appears, index 3 posts tab 4 and index 2 posts tab 2, and other indices do nothing.
 */
package com.valleren.lianxi;

class TabSwitchThread extends Thread {
	final MainAct activity;
	final int tabIndex;

	TabSwitchThread(MainAct activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void run() {
		try {
			for (int i = 0; i < 100; i++) {
				if (activity.tabFragment.getTabHost() != null) {
					if (tabIndex == 3) {
						activity.handler.postDelayed(new Tab4Task(this), 0);
					}
					if (tabIndex == 2) {
						activity.handler.postDelayed(new Tab2Task(this), 0);
					}
					return;
				} else {
					sleep(100);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
