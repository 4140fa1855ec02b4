/*
 * Maps the exchange request's reply, a bare integer status, to handler message codes. Status 1
 * means success (4), while -5 and -3 pass through unchanged. Any other value or unparsable text
 * becomes 3, and a request error becomes 0.
 */
package com.valleren.flower;

import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ExchangeCallback implements RequestListener {
	final SelectAddressAct act;

	ExchangeCallback(SelectAddressAct act) {
		this.act = act;
	}

	@Override
	public void onComplete(String response) {
		try {
			int status = Integer.valueOf(response);
			if (status == 1) {
				act.handler.sendEmptyMessage(4);
			} else if (status == -5) {
				act.handler.sendEmptyMessage(-5);
			} else if (status == -3) {
				act.handler.sendEmptyMessage(-3);
			} else {
				Log.v("TAG", "error code == " + status);
				act.handler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			act.handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onError(LXHTTPException exception) {
		act.handler.sendEmptyMessage(0);
	}
}
