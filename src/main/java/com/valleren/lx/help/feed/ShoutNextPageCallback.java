/*
 * Handles a next-page response, a bare JSON array, and passes it to the fragment with the stored
 * list and the third flag true. The loading flag is cleared first on both the success and the
 * error path.
 */
package com.valleren.lx.help.feed;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

// 加载下一页
class ShoutNextPageCallback implements RequestListener {
	final MShoutListFrag fragment;
	final ArrayList list;

	ShoutNextPageCallback(MShoutListFrag frag, ArrayList list) {
		this.fragment = frag;
		this.list = list;
	}

	@Override
	public void onComplete(String response) {
		fragment.isLoading = false;

		try {
			JSONArray jsonArray = new JSONArray(response);
			fragment.handleShoutResult(list, jsonArray, true, false);
		} catch (JSONException e) {// 网络返回的不是json
			// A body that is not JSON goes out as 1002, with the raw response string as obj.
			fragment.handler.obtainMessage(
					1002,
					response).sendToTarget();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		fragment.isLoading = false;
		fragment.handler
				.sendEmptyMessage(1000);
	}
}
