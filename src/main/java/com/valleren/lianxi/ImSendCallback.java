package com.valleren.lianxi;

import android.os.Handler;
import android.os.Looper;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ImSendCallback implements RequestListener {
	final ImSendTask owner;

	ImSendCallback(ImSendTask owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(final String response) {
		// onError may show toasts, so it runs on the main thread's looper; the callback thread
		// ends here.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				owner.onError(response);
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// A transport failure counts as code -1, which marks the message as failed.
				owner.onError("-1");
			}
		});
	}
}
