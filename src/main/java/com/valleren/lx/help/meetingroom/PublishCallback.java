/*
 * Handles the answer to publishing an announcement; both paths move to the UI thread before
 * touching the screen. Status 1 toasts success and finishes the screen. Any other status,
 * including an unparsable answer that reads as 0, toasts failure, and a network error toasts the
 * weak-network text.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.LogUtil;

/**
 * The announcement is published: the screen closes; else it says why not.
 */
final class PublishCallback implements RequestListener {
	final PreviewAct activity;

	PublishCallback(PreviewAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(final String result) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (RoomApi.status(result) == 1) {
					LogUtil.showToast(activity, "发布成功");
					activity.finish();
				} else {
					LogUtil.showToast(activity, "发布失败");
				}
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LogUtil.showToast(activity, "网络不给力");
			}
		});
	}
}
