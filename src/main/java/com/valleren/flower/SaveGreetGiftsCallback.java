/*
 * Turns the raw save reply into the three codes that SaveGreetGiftsHandler switches on.
 */
package com.valleren.flower;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Reply to saving the greeting gifts: posts 1 to the activity's handler when the server answers
 * a positive number, 2 for any other answer and 0 on a network error.
 */
class SaveGreetGiftsCallback implements RequestListener {
	final SetSayHelloGiftAct activity;

	SaveGreetGiftsCallback(SetSayHelloGiftAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		try {
			// Example: "3" posts 1, and "0" or "-1" posts 2; a blank, non-numeric or null reply
			// throws and also posts 2.
			activity.saveHandler.sendEmptyMessage(Integer.parseInt(result.trim()) > 0 ? 1 : 2);
		} catch (Exception e) {
			activity.saveHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.saveHandler.sendEmptyMessage(0);
	}
}
