/*
 * Single-method callback that receives one string result.
 */
package com.valleren.lx.help.chatroom;

public abstract interface StringResultCallback {
	public abstract void onResult(String value);
}
