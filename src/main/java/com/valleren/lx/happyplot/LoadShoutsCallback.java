/*
 * Parses a collect list answer into a new list of PlotShouts and posts it to the fragment's
 * handler under a message code fixed at construction. The three codes separate success, an answer
 * that cannot be read and a failed request, which lets LoadMoreCallback reuse this class with its
 * own codes.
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
 * Parses a page of the collect list ({"data":[...]}) for the fragment's handler: 1001 with the
 * shouts, 1002 for an answer without a list, 1000 for a failed request.
 */
class LoadShoutsCallback implements RequestListener {
	final PlotMyCollectFrag fragment;
	final int done;
	final int bad;
	final int failed;

	LoadShoutsCallback(PlotMyCollectFrag fragment) {
		this(fragment, 1001, 1002, 1000);
	}

	LoadShoutsCallback(PlotMyCollectFrag fragment, int done, int bad, int failed) {
		this.fragment = fragment;
		this.done = done;
		this.bad = bad;
		this.failed = failed;
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONArray array = new JSONObject(response).getJSONArray("data");
			// A new list is built for each answer, so the handler receives only this page and
			// decides for itself how to merge it.
			ArrayList<PlotShout> shouts = new ArrayList<PlotShout>();
			for (int i = 0; i < array.length(); i++) {
				shouts.add(new PlotShout(array.getJSONObject(i)));
			}
			fragment.handler.sendMessage(Message.obtain(fragment.handler, done, shouts));
		} catch (JSONException e) {
			e.printStackTrace();
			// Any JSON problem, including a single bad item, throws away the whole page; part of a
			// page is never sent.
			fragment.handler.sendEmptyMessage(bad);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		fragment.handler.sendEmptyMessage(failed);
	}
}
