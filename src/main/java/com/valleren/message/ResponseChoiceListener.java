/*
 * Bridges the bottom choice menu to the confirmation dialog by passing the earlier action
 * (approve, reject or ignore) and the picked index to showPermissionDialog.
 */
package com.valleren.message;

import com.valleren.view.ItemSelectListener;

class ResponseChoiceListener implements ItemSelectListener {
	private final NotificationResponder owner;
	final int position;
	final Notification notification;

	ResponseChoiceListener(final NotificationResponder notificationResponder, int i, final Notification notification) {
		owner = notificationResponder;
		position = i;
		this.notification = notification;
	}

	@Override
	public void onItemSelected(int index) {
		owner.showPermissionDialog(position, index, notification);
	}
}
