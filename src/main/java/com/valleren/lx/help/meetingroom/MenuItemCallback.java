/*
 * Maps the queue menu choice to a queue request: indexes 0 and 1 are passed to sendQueueRequest
 * with two zero arguments, and index 2 or any other index does nothing.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.ItemSelectListener;

/**
 * The queue menu: 0 jump the queue (with a gift), 1 wait in the queue, 2 keep watching.
 */
final class MenuItemCallback implements ItemSelectListener {
	final CustomImConverDetailsAct activity;

	MenuItemCallback(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		if (index == 0 || index == 1) {
			activity.sendQueueRequest(index, 0, 0);
		}
	}
}
