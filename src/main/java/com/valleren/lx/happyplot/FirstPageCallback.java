/*
 * Handles one page of community search results: it parses each "data" item into a PlotShout,
 * appends it to the caller's list and posts that same list to the search activity's handler. The
 * done and failed message codes come from the constructor, so NextPageCallback reuses this parsing
 * with its own codes.
 */
package com.valleren.lx.happyplot;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a page of found communities ({"data":[...]}) into the given list for the search's
 * handler: 1001 with the list, 1000 when the request or the answer fails.
 */
class FirstPageCallback implements RequestListener {
	final PlotSearchAct activity;
	/**
	 * The caller owns this list. Items are only appended here, never cleared, so results from
	 * earlier pages stay at the front.
	 */
	final ArrayList<PlotShout> found;
	final int done;
	final int failed;

	FirstPageCallback(PlotSearchAct activity, ArrayList<PlotShout> found) {
		this(activity, found, 1001, 1000);
	}

	FirstPageCallback(PlotSearchAct activity, ArrayList<PlotShout> found, int done, int failed) {
		this.activity = activity;
		this.found = found;
		this.done = done;
		this.failed = failed;
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONArray array = new JSONObject(response).getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				found.add(new PlotShout(array.getJSONObject(i)));
			}
			activity.handler.sendMessage(Message.obtain(activity.handler, done, found));
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(failed);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(failed);
	}
}
