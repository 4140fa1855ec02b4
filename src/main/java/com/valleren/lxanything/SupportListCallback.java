/*
 * Parses one page of a support list in the network callback and posts it to the list screen's
 * handler, which updates the rows on the main thread. The list type given at construction goes
 * into every SupportPerson, so one class serves both directions of support.
 */
package com.valleren.lxanything;

import android.os.Message;

import com.valleren.lxanything.model.SupportPerson;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a page of a support list ({s, data: {nextFlag, list}}) into people of the list's type
 * and hands it to the screen's handler (1, arg1 1 when more follow); 2 when it failed.
 */
class SupportListCallback implements RequestListener {
	final SupportListAct activity;
	private final int type;

	SupportListCallback(SupportListAct activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onComplete(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// Any status other than 1 is a failure, including a missing s, for which optInt gives
			// 0.
			if (json.optInt("s") != 1) {
				activity.handler.sendEmptyMessage(2);
				return;
			}
			JSONObject data = json.optJSONObject("data");
			// A missing data object throws here and ends in the catch as a failure. A missing list
			// gives an empty page instead.
			JSONArray list = data.optJSONArray("list");
			ArrayList<SupportPerson> persons = new ArrayList<SupportPerson>();
			for (int i = 0; list != null && i < list.length(); i++) {
				persons.add(new SupportPerson(list.getJSONObject(i), type));
			}
			// nextFlag goes in arg1 and the people in obj; arg2 is always 0.
			Message msg = activity.handler.obtainMessage(1, data.optInt("nextFlag"), 0, persons);
			msg.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(2);
	}
}
