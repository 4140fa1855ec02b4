/*
 * Reads the create-room response body as a bare integer, sending positive values to
 * callback.onResult and zero or negative ones to onCode.
 */
package com.valleren.lx.help.chatroom;

import android.util.Log;

import com.android.volley.Response.Listener;

final class CreateRoomResponseListener implements Listener<String> {

	final ResultCallback callback;

	CreateRoomResponseListener(ResultCallback callback) {
		this.callback = callback;
	}

	public void handleCreateResult(String response) {
		try {
			// Whitespace is trimmed first, so a body of 42 followed by a newline reaches onResult
			// as 42; a non-numeric body throws NumberFormatException, which is printed, and no
			// callback method is called.
			int status = Integer.parseInt(response.trim());
			Log.i("funny", "creatNewChatRoom  resultCode" + status);
			if (callback != null) {
				if (status > 0) {
					callback.onResult(status);
				} else {
					callback.onCode(status);
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(String response) {
		handleCreateResult(response);
	}

}
