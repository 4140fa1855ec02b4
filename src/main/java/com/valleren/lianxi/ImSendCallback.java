package com.valleren.lianxi;

import android.os.Looper;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ImSendCallback implements RequestListener {
	final ImSendTask owner;

	ImSendCallback(ImSendTask owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String response) {
		// The callback thread gets a looper so that onError can show toasts; loop blocks this
		// thread from then on.
		Looper.prepare();
		owner.onError(response);
		Looper.loop();
	}

	@Override
	public void onError(LXHTTPException e) {
		Looper.prepare();
		// A transport failure counts as code -1, which marks the message as failed.
		owner.onError("-1");
		Looper.loop();
	}
}
