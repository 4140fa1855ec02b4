/*
 * Reads a plain-number reply to a generic notification response. A positive code marks the
 * notification answered (state 1) and posts message 0 carrying it to the owner's handler; other
 * codes post -2, and unparsable text or a network error posts 10018.
 */
package com.valleren.message;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class InviteCallback implements RequestListener {

	private final NoticeButtonClickListener clickHandler;
	
	InviteCallback(NoticeButtonClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public void onComplete(String result) {
		// A non-numeric reply is reported as an error. A result of 0 is reported as failure.
		long resultCode;
		try {
			resultCode = Long.parseLong(result);
		} catch (NumberFormatException e) {
			clickHandler.owner.handler.sendEmptyMessage(10018);
			return;
		}
		// Negative codes fail like 0, so "-3" posts -2 while "7" takes the success branch.
		if(resultCode <= 0){
			clickHandler.owner.handler.sendEmptyMessage(-2);
		}else if(resultCode > 0){
			// The state is set before posting, so the handler sees the answered notification in
			// msg.obj.
			clickHandler.notification.setResponstate(1);
			Message msg = new Message();
			msg.what = 0;
			msg.obj = clickHandler.notification;
			clickHandler.owner.handler.sendMessage(msg);
		}
	}
	
	@Override
	public void onError(LXHTTPException e) {
		clickHandler.owner.handler.sendEmptyMessage(10018);
	}

}
