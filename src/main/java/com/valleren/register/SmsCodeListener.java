/*
 * Single-method callback that is given the message text; finding the code inside it is left to the
 * implementer.
 */
package com.valleren.register;

/**
 * Receives the text of an incoming SMS that holds a verification code.
 */
public interface SmsCodeListener {
	void onCodeReceived(String message);
}
