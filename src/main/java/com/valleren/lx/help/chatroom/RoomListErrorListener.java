/*
 * Turns any network error from the room-list request into callback.onError with a null exception;
 * a null callback is skipped.
 */
package com.valleren.lx.help.chatroom;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class RoomListErrorListener implements ErrorListener {

	final ResultCallback callback;

	RoomListErrorListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if(callback != null){
			callback.onError(null);
		}
	}

}
