/*
 * Reports any network error on the leave request as a null result, if a callback was supplied.
 */
package com.valleren.lx.help.chatroom;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LeaveRoomErrorListener implements Response.ErrorListener {
	final ResultCallback callback;

	LeaveRoomErrorListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (callback != null) {
			callback.onResult(null);
		}
	}

}
