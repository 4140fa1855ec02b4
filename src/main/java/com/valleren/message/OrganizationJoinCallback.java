/*
 * Handles the reply to an organization join or apply action. A positive number marks the
 * notification answered, posts message 0 with it and broadcasts an office-list update; any other
 * reply posts -2, and a network error 10018.
 */
package com.valleren.message;

import android.content.Intent;
import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class OrganizationJoinCallback implements RequestListener {

	private final NoticeButtonClickListener clickHandler;
	
	OrganizationJoinCallback(NoticeButtonClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public void onComplete(String result) {
		//返回整数，大于0为成功
		long code;
		try {
			code = Long.parseLong(result);
		} catch (NumberFormatException e) {
			// Unparsable text becomes -1, so it takes the same failure branch as 0.
			code = -1;
		}
		if(code <= 0){
			clickHandler.owner.handler.sendEmptyMessage(-2);
		}else{
			clickHandler.notification.setResponstate(1);
			Message msg = new Message();
			msg.what = 0;
			msg.obj = clickHandler.notification;
			clickHandler.owner.handler.sendMessage(msg);
			// Sent only on success, after the handler message, as a broadcast with this action
			// string.
			clickHandler.owner.context.sendBroadcast(new Intent("com.valleren.action.update.officelist"));
		}
	}
	
	@Override
	public void onError(LXHTTPException e) {
		clickHandler.owner.handler.sendEmptyMessage(10018);
	}

}
