/*
 * Forwards the profile-submission reply to RegAlienAct2's handler as 5004, carrying the raw string
 * for handleProfileSubmitResult. A transport error posts 5003, which shows a network error.
 */
package com.valleren.register;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ProfileSubmitCallback implements RequestListener {

	final RegAlienAct2 activity;

	ProfileSubmitCallback(RegAlienAct2 activity) {
		this.activity = activity;
	}

	@Override
	public void onError(LXHTTPException exception) {
		activity.handler.sendEmptyMessage(5003);
	}

	@Override
	public void onComplete(String json) {
		Message msg = new Message();
		msg.what = 5004;
		msg.obj = json;
		activity.handler.sendMessage(msg);
	}

}
