/*
 * Turns the server reply for the newest list into handler messages, with loadMore choosing between
 * the refresh codes 0, 1 and 2 and the load-more codes 3, 4 and 5. A non-blank reply is parsed
 * from its data array into AppearShout objects and posted as 2 or 5. A blank or malformed reply
 * posts 0 or 3, and a network error posts 1 or 4. View changes are left to AppearNewestHandler.
 */
package com.valleren.lx.help.appear;

import android.os.Message;

import com.valleren.feed.AppearShout;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppearNewestRequestCallback implements RequestListener {

	final AppearNewestFrag fragment;
	final boolean loadMore;

	AppearNewestRequestCallback(AppearNewestFrag fragment,
			boolean loadMore) {
		this.fragment = fragment;
		this.loadMore = loadMore;
	}

	@Override
	public void onError(LXHTTPException e) {
		if (!loadMore) {
			fragment.handler
					.sendEmptyMessage(1);
		} else {
			fragment.handler.sendEmptyMessage(4);
		}
	}

	@Override
	public void onComplete(String result) {
		if (TextUtil.isNotBlank(result)) {
			try {
				ArrayList<AppearShout> shoutList = new ArrayList<AppearShout>();
				JSONObject root = new JSONObject(result);
				// A missing or non-array data field throws JSONException and posts a failure code;
				// an empty array still posts an empty list as success.
				JSONArray jArr = root.getJSONArray("data");
				if (jArr != null && jArr.length() > 0) {
					// parse data
					for (int i = 0; i < jArr.length(); i++) {
						JSONObject item = jArr.getJSONObject(i);
						shoutList.add(new AppearShout(item));
					}
				}

				// 设置msg obj是数据
				Message msg = new Message();
				msg.obj = shoutList;
				if (!loadMore) {
					msg.what = 2;
				} else {
					msg.what = 5;
				}
				// arg1 = 1 tells the handler to cache a refreshed page.
				msg.arg1 = 1;

				// minId and pendingIds are reset only after a reply parses, so a failed load-more
				// keeps them for the next attempt.
				fragment.handler.sendMessage(msg);
				// 刷新 清空
				fragment.minId = -1;
				// 清空追加ids
				fragment.pendingIds.clear();

			} catch (JSONException e) {
				e.printStackTrace();
				if (!loadMore) {
					fragment.handler
							.sendEmptyMessage(0);
				} else {
					fragment.handler
							.sendEmptyMessage(3);
				}
			}
		} else {
			if (!loadMore) {
				fragment.handler
						.sendEmptyMessage(0);
			} else {
				fragment.handler
						.sendEmptyMessage(3);
			}
		}
	}
}
