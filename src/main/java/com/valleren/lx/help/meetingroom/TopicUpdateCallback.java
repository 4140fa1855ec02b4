/*
 * Listener for the owner's topic change on the conversation screen. On the UI thread, status 1
 * from RoomApi.status stores the topic in the shared manager and shows it in the header; any other
 * status shows a failure toast.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.LogUtil;

/**
 * The room took the owner's new topic: the header shows it.
 */
final class TopicUpdateCallback implements RequestListener {
	final CustomImConverDetailsAct activity;
	final String value;

	TopicUpdateCallback(CustomImConverDetailsAct activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void onComplete(final String result) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (RoomApi.status(result) == 1) {
					MeetingRoomManager.getInstance().setTopic(value);
					activity.header.setTopic(value);
				} else {
					LogUtil.showToast(activity, "修改失败");
				}
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		// A network error shows its own toast through the activity, not the failure toast.
		activity.showToast("网络不给力");
	}
}
