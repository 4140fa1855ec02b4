/*
 * Reports a setting save to the activity's handler: failure sends 1003, and success sends 1004
 * with the value given at construction in arg1.
 */
package com.valleren.im;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class SettingSaveCallback implements RequestListener {
	final IMConverGroupSettingAct activity;
	final int value;

	SettingSaveCallback(IMConverGroupSettingAct act, int i) {
		activity = act;
		value = i;
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(1003);
	}

	@Override
	public void onComplete(String result) {
		Message msg = new Message();
		msg.what = 1004;
		msg.arg1 = value;
		activity.handler.sendMessage(msg);
	}
}
