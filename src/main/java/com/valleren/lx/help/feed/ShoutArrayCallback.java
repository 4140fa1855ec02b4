/*
 * Handles a refresh response that is a bare JSON array and passes it to the fragment with no
 * target list and the last flag set. A body that is not JSON and a request error both send 1008 to
 * the fragment's handler.
 */
package com.valleren.lx.help.feed;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;

// 刷新首页
class ShoutArrayCallback implements RequestListener {
	final MShoutListFrag fragment;

	ShoutArrayCallback(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONArray jsonArray = new JSONArray(response);
			fragment.handleShoutResult(null, jsonArray, false, true);
		} catch (JSONException e) {// 网络返回的不是json
			// 请求列表出错
			fragment.handler
					.sendEmptyMessage(1008);
			e.printStackTrace();

		}
	}

	@Override
	public void onError(LXHTTPException e) {
		// 这里掉了，请求网络就失败了
		fragment.handler
				.sendEmptyMessage(1008);

	}
}
