package com.valleren.lx.help.chatroom;

/**
 * Receives the text of a face picked on the chat-room bottom bar.
 */
public interface ObjCallback {
	void onResult(Object result);
}
