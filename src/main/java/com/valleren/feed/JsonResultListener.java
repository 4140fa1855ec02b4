/*
 * Callback that hands one parsed JSON object to its implementer.
 */
package com.valleren.feed;

import org.json.JSONObject;

public interface JsonResultListener {

	public void onJsonResult(JSONObject json);
}
