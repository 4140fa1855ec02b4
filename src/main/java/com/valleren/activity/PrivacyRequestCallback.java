/*
 * Bridges the config request to PrivacyHandler: a result string is posted as message 211 with the
 * text as obj, and any error posts -1, which closes the screen.
 */
package com.valleren.activity;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class PrivacyRequestCallback implements RequestListener {
	final SharePrivacySetAct owner;

	PrivacyRequestCallback(SharePrivacySetAct owner) {
		this.owner=owner;
	}
	
	@Override
	public void onComplete(String result) {
		
		Message msg = new Message();
		msg.what = 211;
		msg.obj = result;
		this.owner.handler.sendMessage(msg);
	}

	@Override
	public void onError(LXHTTPException tixaException) {
		this.owner.handler.sendEmptyMessage(-1);
	}
}
