/*
 * Shows a fixed failure toast through LogUtil in the publisher's activity; as a Runnable it can be
 * posted to run on the UI thread.
 */
package com.valleren.lx.help.appear;

import com.valleren.util.LogUtil;

/**
 * Toast for a reply that could not be parsed; it shows the same text as the other failure.
 */
class AppearPublishBadReplyToastRunnable implements Runnable {
	final AppearShoutPublisher publisher;

	AppearPublishBadReplyToastRunnable(AppearShoutPublisher publisher) {
		this.publisher = publisher;
	}

	@Override
	public void run() {
		LogUtil.showToast(publisher.activity, "发布失败，请重试");
	}
}
