/*
 * Network callback for the visitor list that parses one page and posts it to the list's handler.
 * The message code given at construction tells the handler whether to replace the rows or add to
 * them.
 */
package com.valleren.lxanything;

import android.os.Message;

import com.valleren.feed.FeedApi;
import com.valleren.feed.SeeHistory;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Parses a page of visitors ({n, data}) and hands it to the screen's handler: 1 for the first
 * page, 2 for a later one (arg1 the total), 3 when it failed.
 */
class VisitorPageCallback implements RequestListener {
	final VisitorListAct activity;
	private final int what;

	VisitorPageCallback(VisitorListAct activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void onComplete(String result) {
		try {
			JSONObject json = new JSONObject(result);
			ArrayList<SeeHistory> page = FeedApi.parseHistory(json.optJSONArray("data"));
			// The total count n goes in arg1 (0 when it is absent), and the page goes in obj.
			Message msg = activity.handler.obtainMessage(what, json.optInt("n"), 0, page);
			msg.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(3);
	}
}
