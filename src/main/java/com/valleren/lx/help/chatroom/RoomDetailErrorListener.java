/*
 * Turns any network error from the room-detail request into callback.onError with a null
 * exception; a null callback is skipped.
 */
package com.valleren.lx.help.chatroom;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class RoomDetailErrorListener implements ErrorListener {

	final ResultCallback callback;

	RoomDetailErrorListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (callback != null) {
			callback.onError(null);
		}
	}

}
