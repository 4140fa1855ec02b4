package com.valleren.message;

/**
 * Hears what NotificationResponder does with a notification row: its buttons were bound, and
 * the answer to the server succeeded or failed.
 */
public interface NotificationResponderCallback {
	void onBindButtons(Notification notification);

	void onResponseSucceeded(Notification notification);

	void onResponseFailed(Notification notification);
}
