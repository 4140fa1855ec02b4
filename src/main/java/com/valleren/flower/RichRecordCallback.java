package com.valleren.flower;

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
	final RichPersonDetailsAct activity;

	RichRecordCallback(RichPersonDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		try {
			JSONArray array = new JSONObject(result).optJSONArray("data");
			ArrayList<RichValue> records = new ArrayList<RichValue>();
			for (int i = 0; array != null && i < array.length(); i++) {
				records.add(new RichValue(array.getJSONObject(i)));
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(1, records));
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(3);
	}
}
