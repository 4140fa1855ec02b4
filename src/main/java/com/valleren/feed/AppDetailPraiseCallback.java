/*
 * Response callback for a praise request. onSuccess converts the JSON with Praise.parsePraise and
 * sends it to the detail's handler as message 7017, taken from Message.obtain's pool. Both failure
 * callbacks are empty, so after a token timeout or a Volley error the handler gets no message and
 * the screen is never told.
 */
package com.valleren.feed;

import android.os.Message;

import com.android.volley.VolleyError;
import com.valleren.net.ResponseCallback;

import org.json.JSONObject;

/**
 * Parses the praise response and passes it to the handler as message 7017; token timeouts and
 * Volley errors are ignored.
 */
class AppDetailPraiseCallback implements ResponseCallback<JSONObject> {

	final AppDetailSelect detail;

	AppDetailPraiseCallback(final AppDetailSelect detail) {
		this.detail = detail;
	}

	@Override
	public void onSuccess(JSONObject obj) {
		// The parsed praise goes straight into msg.obj, so the handler sees whatever parsePraise
		// returns for this object.
		Praise praise = Praise.parsePraise(obj);
		Message msg = Message.obtain();
		msg.what = 7017;
		msg.obj = praise;
		detail.handler.sendMessage(msg);
	}

	@Override
	public void onTokenTimeout(long accountId) {
	}

	@Override
	public void onVolleyError(VolleyError error) {
	}
}
