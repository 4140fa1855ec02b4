/*
 * Parses a gift record page into GiftRecord objects and posts the result to the list activity's
 * handler: 10004 with the records, 10003 for a blank or unparsable reply, 10018 for a network
 * error.
 */
package com.valleren.flower;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class GiftRecordCallback implements RequestListener {

	final GiftRecordListAct activity;
	/**
	 * Page token the request was made for; it rides in arg1 so the handler can drop replies for a
	 * tab the user has since left.
	 */
	final int requestToken;


	GiftRecordCallback(GiftRecordListAct activity, int requestToken) {
		super();
		this.activity = activity;
		this.requestToken = requestToken;
	}

	@Override
	public void onComplete(String result) {
		try {
			ArrayList<GiftRecord> records = new ArrayList<GiftRecord>();
			if (TextUtil.isNotBlank(result)) {
				JSONObject jsonObj = new JSONObject(result);
				// optJSONArray returns null when data is missing; the loop then throws and the
				// catch reports 10003.
				JSONArray jsonArray = jsonObj.optJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.optJSONObject(i);
					GiftRecord record = new GiftRecord(obj);
					records.add(record);
				}
				Message message = new Message();
				message.what = 10004;
				message.arg1 = requestToken;
				message.obj = records;
				activity.handler.sendMessage(message);
			}else{
				activity.handler.sendEmptyMessage(10003);
			}
								
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(10003);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(10018);
	}

}
