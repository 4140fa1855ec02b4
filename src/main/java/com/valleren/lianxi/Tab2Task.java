/*
 * Selects tab 2 on the activity's tab host, posted by TabSwitchThread to the handler's thread.
 */
package com.valleren.lianxi;

class Tab2Task implements Runnable {
	final TabSwitchThread parent;

	Tab2Task(TabSwitchThread parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.tabFragment.getTabHost().setCurrentTab(2);
	}
}
