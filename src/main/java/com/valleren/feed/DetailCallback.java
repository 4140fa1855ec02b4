/*
 * Turns the detail response into a JSONObject and posts it to detail.handler with code 7002.
 * Unparseable content posts 7000, and request errors post 7001. Message.obtain takes a message
 * from the pool, and sendToTarget delivers it on the handler's thread.
 */
package com.valleren.feed;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class DetailCallback implements RequestListener {

	final AppDetailSelect detail;

	DetailCallback(final AppDetailSelect detail) {
		this.detail = detail;
	}

	@Override
	public void onComplete(String content) {

		JSONObject dJson = null;
		try {
			dJson = new JSONObject(content);
			Message.obtain(detail.handler, 7002, dJson).sendToTarget();
		} catch (JSONException e) {
			e.printStackTrace();
			detail.handler.sendEmptyMessage(7000);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		detail.handler.sendEmptyMessage(7001);
	}
}
