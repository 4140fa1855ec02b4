/*
 * Turns any network error from the create-room request into callback.onError with a null
 * exception, dropping the VolleyError; a null callback is skipped.
 */
package com.valleren.lx.help.chatroom;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class CreateRoomErrorListener implements ErrorListener {

	final ResultCallback callback;

	CreateRoomErrorListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (callback != null) {
			callback.onError(null);
		}
	}

}
