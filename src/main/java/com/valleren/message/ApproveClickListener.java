/*
 * Hands its notification to the responder's choice dialog with flag 0 on each click; the responder
 * and notification are fixed at construction.
 */
package com.valleren.message;

import android.view.View;

/**
 * Opens the approve choices, flag 0.
 */
class ApproveClickListener implements View.OnClickListener {
	private final NotificationResponder owner;
	final Notification notification;

	ApproveClickListener(final NotificationResponder notificationResponder, final Notification notification) {
		owner = notificationResponder;
		this.notification = notification;
	}

	@Override
	public void onClick(View v) {
		owner.showChoiceDialog(0,notification);
	}
}
