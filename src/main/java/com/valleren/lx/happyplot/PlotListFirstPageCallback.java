/*
 * Turns the shout list answer into PlotShouts and reports to the activity fragment's handler
 * through message codes alone. The whole list is built before anything is sent.
 */
package com.valleren.lx.happyplot;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the shout list response. Success sends what 2 with arg1 101 and the list; an unparsable
 * response or one lacking "data" sends 0; a network error sends 1.
 */
class PlotListFirstPageCallback implements RequestListener {

	final PlotActivityFragment fragment;
	
	PlotListFirstPageCallback(final PlotActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onComplete(String rs) {
		// A null or blank answer is treated like one that cannot be parsed: it sends 0 without any
		// attempt to parse.
		if (TextUtil.isNotBlank(rs)) {
			List<PlotShout> shouts = new ArrayList<PlotShout>();
			try {
				JSONObject rootObject = new JSONObject(rs);
				// getJSONArray throws when "data" is missing or is not an array, and that lands in
				// the catch below.
				JSONArray array = rootObject.getJSONArray("data");
				// An empty "data" array still sends what 2, with an empty list.
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject shoutObject = array.getJSONObject(i);
						PlotShout request = new PlotShout(shoutObject);
						shouts.add(request);
					}
				}
				// The message is sent after the whole array parses, so a bad item sends only 0 and
				// never a partial list.
				Message msg = new Message();
				msg.obj = shouts;
				msg.what = 2;
				// arg1 is always 101 on this path; the handler tells success apart by what 2.
				msg.arg1 = 101;
				fragment.handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
				fragment.handler.sendEmptyMessage(0);
			}
		} else {
			fragment.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		// The exception itself is dropped, so the handler learns only that the request failed.
		fragment.handler.sendEmptyMessage(1);
	}
}
