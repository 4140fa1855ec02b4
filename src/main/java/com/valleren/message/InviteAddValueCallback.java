/*
 * Handles a JSON reply to a gift or value-adding accept. On success it marks the notification
 * answered and posts message 0 with the added value to the owner's handler; on refusal it posts
 * -2, and on a network error 10018.
 */
package com.valleren.message;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

class InviteAddValueCallback implements RequestListener {

	private final NoticeButtonClickListener clickHandler;
	
	InviteAddValueCallback(NoticeButtonClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}
	@Override
	public void onComplete(String result) {
		try {
			JSONObject jo = new JSONObject(result);
			// optInt gives 0 for a missing key, so a reply without s counts as refused, e.g.
			// {"addValue":5} posts -2.
			int s = jo.optInt("s");
			int addValue = jo.optInt("addValue");
			if (s > 0) {
				clickHandler.notification.setResponstate(1);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = clickHandler.notification;
				// arg1 carries the added value next to the notification in obj.
				msg.arg1 = addValue;
				clickHandler.owner.handler.sendMessage(msg);
			}else{
				clickHandler.owner.handler.sendEmptyMessage(-2);
			}
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onError(LXHTTPException e) {
		clickHandler.owner.handler.sendEmptyMessage(10018);
	}


}
