/*
 * Forwards the account lookup result to the find-password handler: the reply text as message
 * 10001, or empty message 101003 on a network error.
 */
package com.valleren.login;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class FindPwdCallback implements RequestListener {
	final FindPwdAlienAct1 activity;
	
	FindPwdCallback(FindPwdAlienAct1 act) {
		activity = act;
	}
	@Override
	public void onComplete(String responseText) {
		Message msg = new Message();
		msg.what = 10001;
		msg.obj = responseText;
		activity.handler.sendMessage(msg);
	}
	
	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(101003);
	}
}
