/*
 * Request listener for sending a gift. It parses the reply on the callback's thread, then on the
 * UI thread closes the loading dialog with a message chosen by the status field s.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.flower.GiftModel;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.ViewUtils;

import org.json.JSONObject;

/**
 * The gift sent to the host: its message shows; without the gold for it the user may buy some.
 */
final class GiftSendCallback implements RequestListener {
	final CustomImConverDetailsAct activity;
	final GiftModel gift;
	final int count;

	GiftSendCallback(CustomImConverDetailsAct activity, GiftModel gift, int count) {
		this.activity = activity;
		this.gift = gift;
		this.count = count;
	}

	@Override
	public void onComplete(String result) {
		final JSONObject json = RoomApi.parse(result);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// An s of 1 is success, and -2 also opens the gold purchase screen. Anything else
				// is a plain failure, including a missing s, which optInt reads as 0.
				int s = json.optInt("s");
				if (s == 1) {
					ViewUtils.dismissLoadingSucceeded("赠送成功", activity.loadingDialog);
					// The sent count is written onto the model before the message is built, so the
					// shown message can read it from the gift.
					gift.setSelectedNum(count);
					activity.showGiftSentMessage(gift);
				} else if (s == -2) {
					ViewUtils.dismissLoadingFailed("金币不足", activity.loadingDialog);
					activity.goToBuyGold();
				} else {
					ViewUtils.dismissLoadingFailed("赠送失败", activity.loadingDialog);
				}
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A network error closes the dialog as failed and leaves the gift untouched.
				ViewUtils.dismissLoadingFailed("网络不给力", activity.loadingDialog);
			}
		});
	}
}
