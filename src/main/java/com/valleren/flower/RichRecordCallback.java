/*
 * Shared by both record screens: one constructor takes the details activity and the other any
 * handler. The listener only posts messages, so all UI work happens on the handler's thread.
 */
package com.valleren.flower;

import android.os.Handler;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the "data" array of one sender's wealth records and posts them as 1; a bad reply posts
 * 2 and a network error 3.
 */
class RichRecordCallback implements RequestListener {
	final Handler handler;

	RichRecordCallback(RichPersonDetailsAct activity) {
		this(activity.handler);
	}

	RichRecordCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onComplete(String result) {
		try {
			// A missing or non-array "data" gives null, which the loop condition treats as an
			// empty page; a reply that is not a JSON object throws and posts 2.
			JSONArray array = new JSONObject(result).optJSONArray("data");
			ArrayList<RichValue> records = new ArrayList<RichValue>();
			for (int i = 0; array != null && i < array.length(); i++) {
				// One malformed entry sends the whole page to 2, not just that row.
				records.add(new RichValue(array.getJSONObject(i)));
			}
			handler.sendMessage(handler.obtainMessage(1, records));
		} catch (Exception e) {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		handler.sendEmptyMessage(3);
	}
}
