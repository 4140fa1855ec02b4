/*
 * Parses the order response as JSON and posts the result to the pay page's handler. It posts code
 * 12 with the "tn" string when "s" is 1 and "tn" is not blank, and code 11 for any other body. A
 * transport error posts code 10.
 */
package com.valleren.flower;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PayOrderJsonCallback implements RequestListener {

	PayOrderJsonCallback(PayOrderRunnable orderRunnable) {
		this.orderRunnable = orderRunnable;
	}

	public void onComplete(String s) {
		try {
			JSONObject json = new JSONObject(s);
			// optInt gives 0 when "s" is absent, which routes the response to failure code 11.
			int i = json.optInt("s");
			if (i == 1) {
				JSONObject data = json.optJSONObject("data");
				String tn = data.optString("tn");
				if (TextUtil.isNotBlank(tn)) {
					Message msg = orderRunnable.clickListener.activity.handler
							.obtainMessage();
					msg.what = 12;
					msg.obj = tn;
					orderRunnable.clickListener.activity.handler
							.sendMessage(msg);
				} else {
					orderRunnable.clickListener.activity.handler
							.sendEmptyMessage(11);
				}
			} else {
				orderRunnable.clickListener.activity.handler
						.sendEmptyMessage(11);
			}
		} catch (JSONException e) {
			// Malformed JSON counts as a failed order, not as a network error.
			e.printStackTrace();
			orderRunnable.clickListener.activity.handler
					.sendEmptyMessage(11);
		}
	}

	public void onError(LXHTTPException lxhttpexception) {
		orderRunnable.clickListener.activity.handler.sendEmptyMessage(10);
	}

	final PayOrderRunnable orderRunnable;
}
