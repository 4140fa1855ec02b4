/*
 * Splits one room-detail response between two callbacks. statusCallback gets onResult only for
 * status 1 and onCode for any other value, including 0 when "s" is missing. detailCallback then
 * gets the "roomDate" object, with the top-level "address" copied into it, as a JSON string.
 */
package com.valleren.lx.help.chatroom;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

final class RoomDetailResponseListener implements Listener<String> {

	final ResultCallback statusCallback;
	final ResultCallback detailCallback;

	RoomDetailResponseListener(ResultCallback statusCallback,
			ResultCallback detailCallback) {
		this.statusCallback = statusCallback;
		this.detailCallback = detailCallback;
	}

	public void handleRoomDetail(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			int status = obj.optInt("s");
			if (statusCallback != null) {
				if (status == 1) {
					statusCallback.onResult(status);
				} else {
					statusCallback.onCode(status);
				}
			}

			// Any exception in this block, such as a missing roomDate, is caught and ignored, so
			// statusCallback may already have reported status 1 while detailCallback hears
			// nothing.
			try {
				JSONObject detail = obj.getJSONObject("roomDate");
				// optString falls back to its default when address is absent, so the key is
				// written into detail either way.
				String addr = obj.optString("address");
				detail.put("address", addr);
				if (detailCallback != null) {
					detailCallback.onResult(detail.toString());
				}
			} catch (Exception e) {
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Only a body that fails to parse as a JSON object reaches onError here;
			// detailCallback is not told.
			if (statusCallback != null) {
				statusCallback.onError(null);
			}
		}
	}

	@Override
	public void onResponse(String response) {
		handleRoomDetail(response);
	}

}
