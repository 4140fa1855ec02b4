/*
 * Posts the raw order response to the pay page's handler. Any non-blank body becomes code 12,
 * carrying the body as the order string, and a blank one becomes 11. A transport error becomes 10.
 */
package com.valleren.flower;

import android.os.Message;
import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.TextUtil;

class UnionPayOrderCallback implements RequestListener {

	UnionPayOrderCallback(PayOrderRunnable orderRunnable) {
		this.orderRunnable = orderRunnable;
	}

	public void onComplete(String s) {
		Log.v("TAG", (new StringBuilder()).append("response == ").append(s)
				.toString());
		// No status field is checked here; the whole body is used as the order string.
		if (TextUtil.isNotBlank(s)) {
			Message msg = orderRunnable.clickListener.activity.handler
					.obtainMessage();
			msg.what = 12;
			msg.obj = s;
			orderRunnable.clickListener.activity.handler.sendMessage(msg);
		} else {
			orderRunnable.clickListener.activity.handler.sendEmptyMessage(11);
		}
	}

	public void onError(LXHTTPException lxhttpexception) {
		orderRunnable.clickListener.activity.handler.sendEmptyMessage(10);
	}

	final PayOrderRunnable orderRunnable;
}
