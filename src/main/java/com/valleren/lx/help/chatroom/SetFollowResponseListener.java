/*
 * Reads the follow-setting reply as an integer. Any positive value, for example 3, goes to
 * onResult, while zero or a negative value goes to onCode. A non-numeric body is only logged.
 */
package com.valleren.lx.help.chatroom;

import com.android.volley.Response;

final class SetFollowResponseListener implements Response.Listener {
	final ResultCallback callback;

	SetFollowResponseListener(ResultCallback callback) {
		this.callback = callback;
	}

	public void parseCount(String str) {
		try {
			int count = Integer.parseInt(str.trim());
			if (callback != null) {
				if (count > 0) {
					callback.onResult(count);
				} else {

					callback.onCode(count);
				}
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(Object response) {
		parseCount((String) response);
	}

}
