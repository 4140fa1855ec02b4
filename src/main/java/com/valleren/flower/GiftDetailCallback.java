/*
 * Parses a gift detail response and hands the outcome to the activity's handler: message 3 carries
 * the parsed GiftRecordLog list, 2 means a blank or unparsable reply, and 1 a network error.
 * GiftDetailHandler turns these codes into list updates or error toasts.
 */
package com.valleren.flower;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GiftDetailCallback implements RequestListener{
	final GiftSendDetailAct activity;
	
	GiftDetailCallback(GiftSendDetailAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		if (TextUtil.isNotBlank(result)) {
			if (result.equals("[]")) {
				activity.handler.sendEmptyMessage(2);
			}
			try {
				ArrayList<GiftRecordLog> logs = new ArrayList<GiftRecordLog>();
				JSONObject obj = new JSONObject(result);
				JSONArray array = obj.getJSONArray("data");
				// A missing "data" array throws a JSONException, which this catch block
				// handles.
				for (int i = 0; i < array.length(); i++) {
					JSONObject jobj = array.getJSONObject(i);
					GiftRecordLog rlog = new GiftRecordLog(jobj);
					logs.add(rlog);
				}
				// The parsed list goes through the activity's mergeLogs, and its return value, not
				// the local list, is what gets posted.
				logs = activity.mergeLogs(logs);
				
				Message msg = activity.handler.obtainMessage();
				msg.what = 3;
				msg.obj = logs;
				activity.handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
				activity.handler.sendEmptyMessage(2);
			}
		}else{
			activity.handler.sendEmptyMessage(2);
		}

	}

	@Override
	public void onError(LXHTTPException exception) {
		activity.handler.sendEmptyMessage(1);
	}
}
