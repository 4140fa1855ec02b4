/*
 * Turns the achievements answer into a list of Deeds and installs it, on the UI thread, as a fresh
 * adapter in the screen's pull-to-refresh list. JSON parsing runs on the callback's own thread,
 * and only the view changes go through runOnUiThread. A failed request shows a toast and still
 * ends the refresh indicator.
 */
package com.valleren.lxanything;

import android.widget.Toast;

import com.valleren.lxanything.adapter.DeedListAdapter;
import com.valleren.lxanything.model.Deeds;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the achievements ({s, data: {posts}}): the requests that the user helped with and that
 * were evaluated, with their evaluations.
 */
class AchieveListCallback implements RequestListener {
	final AchieveAct activity;

	AchieveListCallback(AchieveAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		final ArrayList<Deeds> deeds = new ArrayList<Deeds>();
		try {
			JSONObject json = new JSONObject(result);
			// Any status other than 1 leaves posts null, so the loop adds nothing; a missing data
			// object throws here, the exception is caught, and the list stays empty.
			JSONArray posts = json.optInt("s") == 1 ? json.optJSONObject("data").optJSONArray("posts") : null;
			for (int i = 0; posts != null && i < posts.length(); i++) {
				deeds.add(new Deeds(posts.getJSONObject(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This still runs after a parse error, so the list is replaced by whatever was parsed,
		// possibly nothing, and the refresh always completes.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DeedListAdapter adapter = new DeedListAdapter();
				adapter.setData(activity, deeds);
				activity.listView.setAdapter(adapter);
				activity.listView.onRefreshComplete();
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
				activity.listView.onRefreshComplete();
			}
		});
	}
}
