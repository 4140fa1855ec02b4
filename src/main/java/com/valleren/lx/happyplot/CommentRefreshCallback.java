/*
 * Parses a pull-to-refresh page of comments and posts it to the activity handler, where case 3
 * replaces the current list. An empty response or a network error posts -1, a parsed list posts 3,
 * and a missing data array or a JSON error posts 4.
 */
package com.valleren.lx.happyplot;

import android.os.Message;
import android.text.TextUtils;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentRefreshCallback implements RequestListener {

	final PlotCommentListAct activity;
	
	CommentRefreshCallback(final PlotCommentListAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(String response) {
		if (TextUtils.isEmpty(response)) {
			activity.handler.sendEmptyMessage(-1);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(response);
				JSONArray array = jsonObject.optJSONArray("data");
				// An empty array still posts 3; the handler then disables load-more while keeping
				// the comments already shown.
				if (array != null) {
					ArrayList<PlotComment> dataList = new ArrayList<PlotComment>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						PlotComment baseEntity = new PlotComment(object);
						dataList.add(baseEntity);
					}
					Message msg = activity.handler.obtainMessage();
					msg.obj = dataList;
					msg.what = 3;
					activity.handler.sendMessage(msg);

				} else {
					activity.handler.sendEmptyMessage(4);
				}

			} catch (JSONException e) {
				// A malformed entry discards the whole page, and nothing parsed so far is posted.
				activity.handler.sendEmptyMessage(4);
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(-1);
	}
}
