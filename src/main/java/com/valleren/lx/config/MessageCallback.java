/*
 * A single-method hook that lets the owner of a CallbackHandler process its messages.
 */
package com.valleren.lx.config;

import android.os.Message;

/**
 * Receives the messages of a CallbackHandler on the handler's thread.
 */
public interface MessageCallback {
	void onMessage(Message msg);
}
