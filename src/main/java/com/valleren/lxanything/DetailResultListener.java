/*
 * Ignores the JSON result itself and binds the details screen again from its current state, so
 * whatever the activity last stored is shown again.
 */
package com.valleren.lxanything;

import com.valleren.feed.JsonResultListener;

import org.json.JSONObject;

/**
 * A result of the detail page arrived: the post shows again as last loaded.
 */
class DetailResultListener implements JsonResultListener {
	final HelpdetailAct activity;

	DetailResultListener(HelpdetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onJsonResult(JSONObject json) {
		activity.bindData();
	}
}
