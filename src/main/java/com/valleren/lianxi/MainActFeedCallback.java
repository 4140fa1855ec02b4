/*
 * After a feed send, reloads the shout feed, clears pendingUpdate and dismisses the feed panel.
 */
package com.valleren.lianxi;

import com.valleren.lx.help.feed.SendAction;

class MainActFeedCallback implements SendAction {
	final MainAct activity;

	MainActFeedCallback(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSend() {
		activity.loadShoutFeed();
		activity.pendingUpdate = false;
		activity.feedPanel.dismiss();
	}
}
