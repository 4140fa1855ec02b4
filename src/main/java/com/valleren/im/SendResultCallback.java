/*
 * Reads a send request's JSON array reply and posts 10010 for success or 10009 for failure to the
 * adapter's handler; a transport error posts 10018.
 */
package com.valleren.im;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;

class SendResultCallback implements RequestListener {
	final IMCursorAdapter adapter;

	SendResultCallback(IMCursorAdapter ca) {
		adapter = ca;
	}

	@Override
	public void onError(LXHTTPException e) {
		adapter.handler.sendEmptyMessage(10018);
	}

	@Override
	public void onComplete(String result) {
		try {
			JSONArray jsonResult = new JSONArray(result);
			// an empty result counts as success
			int success = 1;
			if (jsonResult != null && jsonResult.length() > 0) {
				success = -1;
				// One entry with "s" of 0 or more makes the send a success: [{"s":-1},{"s":0}]
				// succeeds, while [{"s":-1}] fails.
				for (int i = 0; i < jsonResult.length(); i++) {
					if (jsonResult.optJSONObject(i).optInt("s") >= 0) {
						success = 1;
						break;
					}
				}
			}
			if (success >= 0) {
				adapter.handler.sendEmptyMessage(10010);
			} else {
				adapter.handler.sendEmptyMessage(10009);
			}
		} catch (JSONException e) {
			adapter.handler.sendEmptyMessage(10009);
		}
	}
}
