/*
 * Reads the server's plain-number reply after a notification response tied to a button position.
 * Results go through the owner's postMessage: 1001 with the updated notification on success, 1002
 * when the server refuses or the reply is not a number, and 1003 on a network error.
 */
package com.valleren.message;

import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/** 应答后发送给服务器的回调函数 */
class NoticeResponseCallback implements RequestListener{
	/** 指向应答类 */
	private final NotificationResponder owner;
	
	/** 按钮位置 */
	private final int position;
	
	/** 应答的消息 */
	private final Notification notification;
	
	/**
	 * 构造函数
	 * @param owner	应答类
	 * @param position 按钮位置
	 * @param notification 消息
	 */
	NoticeResponseCallback(NotificationResponder owner, int position, Notification notification) {
		this.owner = owner;
		this.position = position;
		this.notification = notification;
	}

	@Override
	public void onComplete(String result) {
		try {
			int status = Integer.parseInt(result);
			// Only "1" counts as success. Positions 1 to 9 map to two-digit states whose tens
			// digit is (position-1)/3+1 and units digit (position-1)%3+1, e.g. 5 gives 22 and 7
			// gives 31.
			if(status == 1) {
				switch(position) {
				case 1: notification.setResponstate(11);break;
				case 2: notification.setResponstate(12);break;
				case 3: notification.setResponstate(13);break;
				case 4: notification.setResponstate(21);break;
				case 5: notification.setResponstate(22);break;
				case 6: notification.setResponstate(23);break;
				case 7: notification.setResponstate(31);break;
				case 8: notification.setResponstate(32);break;
				case 9: notification.setResponstate(33);break;
				}
				// A position outside 1 to 9 leaves the state unchanged but still posts 1001.
				owner
				.postMessage(owner.handler,
						1001,
						notification);
			}else {
				owner
				.postMessage(owner.handler,
						1002,
						null);
			}
			
		}
		catch(Exception e) {
			// A reply that is not a number, e.g. "ok", ends up here and is reported like a refusal
			// with 1002.
			Log.e("tag", "why???");
			owner
			.postMessage(owner.handler,
					1002,
					null);
		}
		
	}

	@Override
	public void onError(LXHTTPException e) {
		e.printStackTrace();
		owner
		.postMessage(owner.handler,
				1003,
				null);
	}

}
