/*
 * Reject button of a three-button row: records action 1 and opens the reject choice menu, whose
 * pick then leads to a confirmation dialog.
 */
package com.valleren.message;

import android.view.View;

class RejectClickListener implements View.OnClickListener {
	private final NotificationResponder owner;
	final Notification notification;

	RejectClickListener(final NotificationResponder notificationResponder, final Notification notification) {
		owner = notificationResponder;
		this.notification = notification;
	}

	@Override
	public void onClick(View v) {
		owner.clickedAction = 1;
		owner.showChoiceDialog(1,notification);
	}
}
