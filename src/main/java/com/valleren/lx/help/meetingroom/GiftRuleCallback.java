/*
 * Request listener for saving the gift rule. On the UI thread, status 1 stores the rule and price
 * in MeetingRoomManager and closes the loading dialog as succeeded. Any other status, or a network
 * error, closes the dialog as failed with a message and leaves the stored rule unchanged.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.ViewUtils;

/**
 * The gift rule the owner set is kept for the room once the server took it.
 */
final class GiftRuleCallback implements RequestListener {
	final MeetingRoomSettingsAct activity;
	final int rule;
	final int price;

	GiftRuleCallback(MeetingRoomSettingsAct activity, int rule, int price) {
		this.activity = activity;
		this.rule = rule;
		this.price = price;
	}

	@Override
	public void onComplete(final String result) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (RoomApi.status(result) == 1) {
					// The rule is stored only after the server confirms it, so local state never
					// gets ahead of the server.
					MeetingRoomManager.getInstance().setGiftRule(rule, price);
					ViewUtils.dismissLoadingSucceeded("设置成功", activity.loadingDialog);
				} else {
					ViewUtils.dismissLoadingFailed("设置失败", activity.loadingDialog);
				}
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewUtils.dismissLoadingFailed("网络不给力", activity.loadingDialog);
			}
		});
	}
}
