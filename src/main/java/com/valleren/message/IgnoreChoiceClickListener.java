package com.valleren.message;

import android.view.View;

/**
 * Opens the ignore choices, flag 2, and records clickedAction.
 */
class IgnoreChoiceClickListener implements View.OnClickListener {
	private final NotificationResponder owner;
	final Notification notification;

	IgnoreChoiceClickListener(final NotificationResponder notificationResponder, final Notification notification) {
		owner = notificationResponder;
		this.notification = notification;
	}

	@Override
	public void onClick(View v) {
		owner.clickedAction = 2;
		owner.showChoiceDialog(2,notification);
	}
	
}
