/*
 * UI-thread task that shows the publish-failed toast on the publisher's activity when the reply
 * status is neither positive nor -4.
 */
package com.valleren.lx.help.appear;

import com.valleren.util.LogUtil;

class AppearPublishFailedToastRunnable implements Runnable {
	final AppearShoutPublisher publisher;

	AppearPublishFailedToastRunnable(AppearShoutPublisher publisher) {
		this.publisher = publisher;
	}

	@Override
	public void run() {
		LogUtil.showToast(publisher.activity, "发布失败，请重试");
	}
}
