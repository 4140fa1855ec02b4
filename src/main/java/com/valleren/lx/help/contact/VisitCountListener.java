/*
 * Parses a visit-history reply and posts it to the activity as message 1005. When the "data" array
 * is present and non-empty, FeedApi.parseHistory converts it; otherwise an empty list is sent. The
 * totals "cn" and "todayCn" go into the Bundle as visitCountAll and visitCountToday. Malformed
 * JSON only logs a stack trace and network errors are ignored, so neither case posts anything.
 */
package com.valleren.lx.help.contact;

import android.os.Bundle;

import com.valleren.feed.FeedApi;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VisitCountListener implements RequestListener {
	final ContactInfoDetailsAct activity;

	VisitCountListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onComplete(String response) {
		ArrayList listData;
		listData = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray vhArray = jsonObject.optJSONArray("data");
			if (vhArray != null && vhArray.length() > 0) {
				listData = FeedApi.parseHistory(vhArray);
			}
			Bundle b = new Bundle();
			// optLong returns 0 for a missing or non-numeric field; a reply without "todayCn", for
			// example, reports 0 visits today.
			long visitCountAll = jsonObject.optLong("cn");
			long visitCountToday = jsonObject.optLong("todayCn");
			b.putLong("visitCountAll", visitCountAll);
			b.putLong("visitCountToday", visitCountToday);
			b.putLong("visitCountToday", visitCountToday);
			b.putSerializable("listData", listData);

			activity.handler.obtainMessage(1005, b).sendToTarget();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
	}
}
