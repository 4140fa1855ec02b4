package com.valleren.net;

import android.os.Handler;
import android.os.Looper;

/**
 * A RequestListener whose steps run on the main thread, so they may touch views: onHttpStart
 * before the request goes out (on the caller's thread), then onHttpSuccess with the answer or
 * onHttpFailure, and onHttpFinished after either.
 */
public abstract class TXHttpHandler implements RequestListener {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void onHttpStart() {
	}

	public void onHttpSuccess(String result) {
	}

	public void onHttpFailure(LXHTTPException e) {
	}

	public void onHttpFinished() {
	}

	@Override
	public void onComplete(final String result) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				onHttpSuccess(result);
				onHttpFinished();
			}
		});
	}

	@Override
	public void onError(final LXHTTPException e) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				onHttpFailure(e);
				onHttpFinished();
			}
		});
	}
}
