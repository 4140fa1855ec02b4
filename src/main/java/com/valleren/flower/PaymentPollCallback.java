/*
 * Handles one balance lookup made by the payment poller. A parsed response posts code 3 with
 * money_a in arg1, and a missing money_a gives 0; a response that is not a JSON object posts code
 * 2, and a request failure posts code 1.
 */
package com.valleren.flower;

import android.os.Message;
import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

class PaymentPollCallback implements RequestListener {
	final PaymentPollRunnable runnable;

	PaymentPollCallback(PaymentPollRunnable paypollrunnable) {
		runnable = paypollrunnable;
	}

	@Override
	public void onComplete(String s) {
		Log.v("TAG", "response == " + s);
		int i = 0;
		try {
			i = (new JSONObject(s)).optInt("money_a");
			Message message = runnable.poller.pollHandler.obtainMessage();
			message.what = 3;
			message.arg1 = i;
			runnable.poller.pollHandler.sendMessage(message);
			return;
		} catch (Exception exception) {
			runnable.poller.pollHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onError(LXHTTPException lxhttpexception) {
		runnable.poller.pollHandler.sendEmptyMessage(1);
	}
}
