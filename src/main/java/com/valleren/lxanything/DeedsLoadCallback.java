/*
 * Parses a page of posts off the main thread and sends the result to the tab's handler. Every path
 * ends in exactly one handler message: 1 with the page, or 2 for a bad status, a parse error or a
 * network error.
 */
package com.valleren.lxanything;

import com.valleren.lxanything.model.Deeds;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a page of the "please help" posts ({s, data: {nextFlag, posts}}) and hands it to the
 * tab's handler (1, arg1 1 when more follow); 2 when it failed.
 */
class DeedsLoadCallback implements RequestListener {
	final PostTabFragment fragment;

	DeedsLoadCallback(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.optInt("s") != 1) {
				fragment.handler.sendEmptyMessage(2);
				return;
			}
			JSONObject data = json.optJSONObject("data");
			// A missing data object throws here, and the catch below turns that into message 2 as
			// well.
			JSONArray posts = data.optJSONArray("posts");
			ArrayList<Deeds> page = new ArrayList<Deeds>();
			// A missing posts array gives an empty page, which still counts as a success.
			for (int i = 0; posts != null && i < posts.length(); i++) {
				page.add(new Deeds(posts.getJSONObject(i)));
			}
			// The Deeds list travels in obj and nextFlag in arg1; a missing nextFlag reads as 0,
			// which means no further pages.
			fragment.handler.obtainMessage(1, data.optInt("nextFlag"), 0, page).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			fragment.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		fragment.handler.sendEmptyMessage(2);
	}
}
