/*
 * Passes the already computed value straight from the map and does no arithmetic itself.
 */
package com.valleren.flower;

import android.os.Handler;

import java.util.HashMap;

/**
 * Posts the usable rose pool (pool less what was exchanged) to the exchange page's handler as 13
 * with a Long in obj, or 10 when it cannot be loaded.
 */
class UsefulPoolCallBackConvert implements RichInfoListener {
	final Handler handler;

	UsefulPoolCallBackConvert(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map, String response) {
		// If the map has no useful_pool key, obj is null, and the receiving handler must allow for
		// that.
		handler.sendMessage(handler.obtainMessage(13, map.get("useful_pool")));
	}

	@Override
	public void onError() {
		handler.sendEmptyMessage(10);
	}
}
