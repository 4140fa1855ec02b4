/*
 * Turns the reply to a bind request from RegAlienAct1 into a handler message. A positive "s" code
 * posts 20003, which makes the handler log in automatically. A zero, negative or missing code
 * posts 20002 with the code in arg1, so the handler can choose the matching toast.
 */
package com.valleren.register;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

class BindResultCallback implements RequestListener {

	final RegAlienAct1 activity;

	BindResultCallback(RegAlienAct1 activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String json) {
		// A null reply posts nothing.
		if (json != null) {
			int loginCode = 0;
			try {
				JSONObject jsonObj = new JSONObject(json);
				loginCode = jsonObj.optInt("s", 0);
				if (loginCode > 0) {
					activity.handler.sendEmptyMessage(20003);
				} else {
					Message msg = activity.handler.obtainMessage();
					msg.what = 20002;
					msg.arg1 = loginCode;
					activity.handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Sent without arg1, so the handler reads 0 and shows the generic bind-failure
				// toast.
				activity.handler.sendEmptyMessage(20002);
			}
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		// A transport error posts 110001, which is shown as a network-error toast.
		activity.handler.sendEmptyMessage(110001);
	}

}
