/*
 * Works the same way as ProfileSubmitCallback: a reply reaches RegAlienAct2's handler as 5004 with
 * the JSON string, and a transport error becomes 5003, so both requests share one result path.
 */
package com.valleren.register;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ProfileUpdateCallback implements RequestListener {

	final RegAlienAct2 activity;

	ProfileUpdateCallback(RegAlienAct2 activity) {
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
