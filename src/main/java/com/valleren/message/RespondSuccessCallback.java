/*
 * Treats any completed reply to an invite acceptance as success, whatever its text: it marks the
 * notification answered and posts message 0 with it, and only a network error posts -2.
 */
package com.valleren.message;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class RespondSuccessCallback implements RequestListener {

	private final NoticeButtonClickListener clickHandler;
	
	RespondSuccessCallback(NoticeButtonClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}
	
	@Override
	public void onComplete(String result) {
		clickHandler.notification.setResponstate(1);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = clickHandler.notification;
		clickHandler.owner.handler.sendMessage(msg);
	}

	@Override
	public void onError(LXHTTPException e) {
		clickHandler.owner.handler.sendEmptyMessage(-2);
	}

}
