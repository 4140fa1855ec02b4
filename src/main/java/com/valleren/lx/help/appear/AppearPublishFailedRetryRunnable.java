package com.valleren.lx.help.appear;

import com.valleren.util.LogUtil;

/**
 * Toast for a reply that could not be parsed; it shows the same text as the other failure.
 */
class AppearPublishFailedRetryRunnable implements Runnable {
	final AppearShoutPublisher publisher;

	AppearPublishFailedRetryRunnable(AppearShoutPublisher publisher) {
		this.publisher = publisher;
	}

	@Override
	public void run() {
		LogUtil.showToast(publisher.activity, "发布失败，请重试");
	}
}
