/*
 * Reads the exit reply as a plain integer status: 1 goes to onResult, and any other number goes to
 * onCode.
 */
package com.valleren.lx.help.chatroom;

import com.android.volley.Response;

final class ExitRoomResponseListener implements Response.Listener {
	final ResultCallback callback;

	ExitRoomResponseListener(ResultCallback callback) {
		this.callback = callback;
	}

	public void parseExitStatus(String str) {

		try {
			// Whitespace is trimmed first, so " 1\n" counts as 1; a non-numeric body is only
			// logged, and the callback hears nothing.
			int count = Integer.parseInt(str.trim());
			if (callback != null) {

				if (count == 1) {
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
		parseExitStatus((String) response);
	}

}
