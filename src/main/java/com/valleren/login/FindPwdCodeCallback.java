/*
 * Forwards the verification-code reply to the find-password handler as message 20001 with the text
 * attached, or empty message 110001 on a network error.
 */
package com.valleren.login;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class FindPwdCodeCallback implements RequestListener {
	final FindPwdAlienAct1 activity;
	
	FindPwdCodeCallback(FindPwdAlienAct1 act) {
		activity = act;
	}
	@Override
	public void onComplete(String text) {
		Message msg = new Message();
		msg.what = 20001;
		msg.obj = text;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(110001);
	}
}
