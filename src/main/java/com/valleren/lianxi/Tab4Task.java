/*
 * Selects tab 4, posted by TabSwitchThread when it is asked for index 3.
 */
package com.valleren.lianxi;

class Tab4Task implements Runnable {
	final TabSwitchThread parent;

	Tab4Task(TabSwitchThread parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.tabFragment.getTabHost().setCurrentTab(4);
	}
}
