/*
 * Parses the first page of comments for the list screen and posts the result to the activity's
 * handler, where CommentListHandler applies it to the UI. An empty response or a network error
 * posts -1, a parsed list posts 1 with the PlotComment list in obj, and a missing data array or
 * bad JSON posts 2.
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

class CommentFirstPageCallback implements RequestListener {

	final PlotCommentListAct activity;
	
	CommentFirstPageCallback(final PlotCommentListAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(String response) {
		if (TextUtils.isEmpty(response)) {
			activity.handler.sendEmptyMessage(-1);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(response);
				// dafenFlag is stored on the shout before the list is parsed;
				// CommentButtonListener reads it to decide whether CommentAct may open.
				activity.shout.setDafenFlag(jsonObject.optInt("dafenFlag"));
				JSONArray array = jsonObject.optJSONArray("data");
				if (array != null) {
					ArrayList<PlotComment> dataList = new ArrayList<PlotComment>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						PlotComment baseEntity = new PlotComment(object);
						dataList.add(baseEntity);
					}
					Message msg = activity.handler.obtainMessage();
					msg.obj = dataList;
					msg.what = 1;
					activity.handler.sendMessage(msg);
				} else {
					activity.handler.sendEmptyMessage(2);
				}

			} catch (JSONException e) {
				// A single malformed entry aborts the whole page, and entries parsed before it are
				// dropped.
				activity.handler.sendEmptyMessage(2);
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(-1);
	}

}
