/*
 * Reports any network error on the resume request as a null result on the status callback, if one
 * was supplied.
 */
package com.valleren.lx.help.chatroom;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ResumeErrorListener implements Response.ErrorListener {

	final ResultCallback callback;

	ResumeErrorListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		if (callback != null) {
			callback.onResult(null);
		}
	}

}
