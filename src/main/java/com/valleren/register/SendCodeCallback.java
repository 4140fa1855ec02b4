/*
 * Forwards RegAlienAct1's request reply as 20001 with the raw JSON. The handler resets the screen
 * state and then passes the reply to handleBindResult. A transport error posts 110001, which shows
 * a network-error toast.
 */
package com.valleren.register;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class SendCodeCallback implements RequestListener {

	final RegAlienAct1 activity;

	SendCodeCallback(RegAlienAct1 activity) {
		this.activity = activity;
	}

	@Override
	public void onError(LXHTTPException exception) {
		activity.handler.sendEmptyMessage(110001);
	}

	@Override
	public void onComplete(String json) {
		Message msg = new Message();
		msg.what = 20001;
		msg.obj = json;
		activity.handler.sendMessage(msg);
	}

}
