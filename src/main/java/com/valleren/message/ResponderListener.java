package com.valleren.message;

import android.widget.Toast;

/**
 * Shows in the notification list what the responder reports: an answered row is redrawn with
 * its new state, a failed answer is told.
 */
class ResponderListener implements NotificationResponderCallback {
	final NotificationListFrag fragment;

	ResponderListener(NotificationListFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBindButtons(Notification notification) {
	}

	@Override
	public void onResponseSucceeded(Notification notification) {
		if (fragment.adapter != null)
			fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onResponseFailed(Notification notification) {
		Toast.makeText(fragment.activity, "处理失败", Toast.LENGTH_SHORT).show();
	}
}
