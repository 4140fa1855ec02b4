package com.valleren.flower;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the "data" array of the gift log into RichValue records and posts them as 1; a bad reply
 * posts 2 and a network error 3.
 */
class RichLogRecordCallback implements RequestListener {
	final RichValueLogAct activity;

	RichLogRecordCallback(RichValueLogAct activity) {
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
			Message msg = activity.handler.obtainMessage(1, records);
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(3);
	}
}
