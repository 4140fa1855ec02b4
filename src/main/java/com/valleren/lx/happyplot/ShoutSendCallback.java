/*
 * Turns the answer to the publish request into a message for the create screen's handler. The
 * shout is attached to the message only on success.
 */
package com.valleren.lx.happyplot;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to publishing an activity: a positive "s" gives the shout its new id ("id") and
 * reports 200 with it, any other answer 202, a failed request -200.
 */
class ShoutSendCallback implements RequestListener {
	final ActivityCreateAct activity;
	final PlotShout shout;

	ShoutSendCallback(ActivityCreateAct activity, PlotShout shout) {
		this.activity = activity;
		this.shout = shout;
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.optLong("s") > 0) {
				// Both setters receive the same server id before the shout is handed to the
				// handler.
				shout.setoShoutId(json.optLong("id"));
				shout.setId(json.optLong("id"));
				activity.handler.sendMessage(Message.obtain(activity.handler, 200, shout));
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Unparsable JSON also falls through to here, so it reports 202 just as a refused publish
		// does.
		activity.handler.sendEmptyMessage(202);
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(-200);
	}
}
