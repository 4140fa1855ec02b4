/*
 * Forwards the reply to a platform-info request from RegAlienAct1 as 10001, carrying the raw JSON
 * string, which the handler passes to handlePlatformInfo. A transport error posts 101003: a
 * network error plus a state reset.
 */
package com.valleren.register;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class PlatformInfoCallback implements RequestListener {

	final RegAlienAct1 activity;

	PlatformInfoCallback(RegAlienAct1 activity) {
		this.activity = activity;
	}

	@Override
	public void onError(LXHTTPException exception) {
		activity.handler.sendEmptyMessage(101003);
	}

	@Override
	public void onComplete(String json) {
		Message msg = new Message();
		msg.what = 10001;
		msg.obj = json;
		activity.handler.sendMessage(msg);
	}

}
