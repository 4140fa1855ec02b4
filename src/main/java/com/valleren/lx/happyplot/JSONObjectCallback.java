/*
 * Turns a raw plot server answer into a call to onSuccess or onFail, always made on the main
 * thread so that subclasses can touch views directly. Both onComplete and onError post a Runnable
 * to a main-looper handler instead of calling back on the request's own thread.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * A plot request's JSON answer, told on the main thread: onSuccess unless the answer carries a
 * status "s" of 0 or less (then onFail with it and a PlotErrorCode of its "msg"); a failed request
 * or an answer that is no JSON object gives onFail(null, the error).
 */
abstract class JSONObjectCallback implements RequestListener {
	final Context context;
	/**
	 * Bound to the main looper, whichever thread constructs the callback.
	 */
	private final Handler main = new Handler(Looper.getMainLooper());

	JSONObjectCallback(Context context) {
		this.context = context;
	}

	public abstract void onSuccess(JSONObject data);

	public abstract void onFail(Object data, Object failReason);

	@Override
	public void onComplete(final String response) {
		main.post(new Runnable() {
			@Override
			public void run() {
				JSONObject json;
				try {
					json = new JSONObject(response);
				} catch (Exception e) {
					onFail(null, e);
					return;
				}
				// An answer with no "s" field counts as success. For example, {"s":0,"msg":"x"}
				// fails with code 0, while {"s":1} succeeds.
				if (json.has("s") && json.optLong("s") <= 0) {
					onFail(json, new PlotErrorCode(json.optLong("s"), json.optString("msg")));
				} else {
					onSuccess(json);
				}
			}
		});
	}

	@Override
	public void onError(final LXHTTPException e) {
		main.post(new Runnable() {
			@Override
			public void run() {
				onFail(null, e);
			}
		});
	}
}
