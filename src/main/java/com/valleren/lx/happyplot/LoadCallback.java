/*
 * Adapts JsonResultListener to the abstract load method, passing the JSON through unchanged.
 */
package com.valleren.lx.happyplot;

import com.valleren.feed.JsonResultListener;

import org.json.JSONObject;

/**
 * The detail screen's first answer (the activity as JSON, or null when it could not be had).
 */
abstract class LoadCallback implements JsonResultListener {
	public abstract void load(JSONObject data);

	@Override
	public void onJsonResult(JSONObject json) {
		load(json);
	}
}
