/*
 * The base class for plot requests. Subclasses are passed as the RequestListener; every outcome is
 * moved to the main thread and funnelled into the abstract two-argument onInvokeFinish, unless a
 * subclass overrides the three-argument form to read the code.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * A plot request that shows its progress (onShowDialog, when it is made) and is told its end on
 * the main thread: code 200 with the JSON answer when its status "s" is positive; else the status
 * with the server's message and a PlotErrorCode; -1 with the error when the request fails.
 */
abstract class BaseCallback implements RequestListener {
	final Context context;
	/**
	 * Bound to the main looper whatever thread builds the callback, so results can touch views.
	 */
	private final Handler main = new Handler(Looper.getMainLooper());

	BaseCallback(Context context) {
		this.context = context;
		// Runs inside the constructor, before a subclass's own field initializers, so an override
		// can rely only on context.
		onShowDialog();
	}

	public void onShowDialog() {
	}

	public void onInvokeFinish(int code, Object data, Object failReason) {
		// The default drops the code: a 200 answer arrives as (json, null) and a failure as a
		// non-null failReason.
		onInvokeFinish(data, failReason);
	}

	public abstract void onInvokeFinish(Object data, Object failReason);

	@Override
	public void onComplete(final String response) {
		main.post(new Runnable() {
			@Override
			public void run() {
				JSONObject json;
				try {
					json = new JSONObject(response);
				} catch (Exception e) {
					// An unparsable reply counts as a failure, with code -1 and the parse
					// exception as the reason.
					onInvokeFinish(-1, null, e);
					return;
				}
				// A missing "s" reads as 0 and is a refusal. For example, {"msg":"x"} gives code
				// 0, data "x" and PlotErrorCode(0, "x").
				int status = json.optInt("s");
				if (status > 0) {
					onInvokeFinish(200, json, null);
				} else {
					onInvokeFinish(status, json.optString("msg"), new PlotErrorCode(status, json.optString("msg")));
				}
			}
		});
	}

	@Override
	public void onError(final LXHTTPException e) {
		main.post(new Runnable() {
			@Override
			public void run() {
				onInvokeFinish(-1, null, e);
			}
		});
	}
}
