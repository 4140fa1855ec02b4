/*
 * Error listener for the chat-room join request; it only logs the Volley error under the
 * "chatroom" tag.
 */
package com.valleren.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed request to join a chat room.
 */
final class JoinChatRoomErrorListener implements Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.logError("chatroom", "join chat room failed: " + error);
	}
}
