/*
 * Reports a balance lookup to the gold shop's handler: success posts code 13 with money_a in arg1,
 * while an error, or a money_a that is missing or not an Integer, posts code 14.
 */
package com.valleren.flower;

import android.os.Message;

import java.util.HashMap;

class BuyGoldCallback implements RichInfoListener {
	final BuyGoldAct activity;

	BuyGoldCallback(BuyGoldAct buygoldact) {
		activity = buygoldact;
	}

	@Override
	public void onError() {
		activity.handler.sendEmptyMessage(14);
	}

	@Override
	public void onSuccess(HashMap<String, Object> hashmap, String s) {
		try {
			Message message = activity.handler.obtainMessage();
			message.what = 13;
			message.arg1 = ((Integer) hashmap.get("money_a")).intValue();
			activity.handler.sendMessage(message);
		} catch (Exception exception) {
			activity.handler.sendEmptyMessage(14);
		}
	}
}
