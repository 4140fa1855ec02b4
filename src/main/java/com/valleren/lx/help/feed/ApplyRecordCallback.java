/*
 * Parses a network response as a JSON array of apply records and reports the outcome through the
 * activity's handler. On success it sends message 1001 with the parsed list. A parse failure or a
 * request error sends an empty message 1002 instead.
 */
package com.valleren.lx.help.feed;

import android.os.Message;

import com.valleren.lx.help.model.ApplyRecord;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class ApplyRecordCallback implements RequestListener {
	final AccessApplicationRecordActivity activity;

	ApplyRecordCallback(AccessApplicationRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		ArrayList<ApplyRecord> records = new ArrayList<ApplyRecord>();
		try {

			// An empty array skips the loop, so the activity still gets 1001, carrying an empty
			// list.
			JSONArray m = new JSONArray(response);
			if (m != null && m.length() > 0) {
				for (int i = 0; i < m.length(); i++) {
					ApplyRecord record = new ApplyRecord(m.getJSONObject(i));
					records.add(record);
				}
			}
			Message msg = new Message();
			msg.what = 1001;
			msg.obj = records;
			activity.handler.sendMessage(msg);
		} catch (JSONException ex) {
			activity.handler
					.sendEmptyMessage(1002);
			ex.printStackTrace();
		}

	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler
				.sendEmptyMessage(1002);
		e.printStackTrace();
	}
}
