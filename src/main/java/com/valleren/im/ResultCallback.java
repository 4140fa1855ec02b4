/*
 * Passes a request result to the settings activity's handler: success sends 1010 with the raw
 * response string, and failure sends 1009 with no payload.
 */
package com.valleren.im;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ResultCallback implements RequestListener {
	final IMConverGroupSettingAct activity;

	ResultCallback(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onComplete(String result) {
		Message msg = new Message();
		msg.what = 1010;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(1009);
	}
}
