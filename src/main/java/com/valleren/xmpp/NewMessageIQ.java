/*
 * Adds no fields, so apart from the namespace tixasns:iq:newmessage it serializes and renders like
 * its siblings.
 */
package com.valleren.xmpp;

/**
 * The server's push of a new message: a "notification" element in namespace tixasns:iq:newmessage with the
 * account id and a JSON payload (see PushNotificationIQ).
 */
public class NewMessageIQ extends PushNotificationIQ {
	private static final long serialVersionUID = 1L;

	public NewMessageIQ() {
		super("tixasns:iq:newmessage");
	}
}
