/*
 * Sets the namespace tixasns:iq:shout and nothing else; the rest is inherited from
 * PushNotificationIQ.
 */
package com.valleren.xmpp;

/**
 * The server's push of a new shout: a "notification" element in namespace tixasns:iq:shout with the
 * account id and a JSON payload (see PushNotificationIQ).
 */
public class NewShoutIQ extends PushNotificationIQ {
	private static final long serialVersionUID = 1L;

	public NewShoutIQ() {
		super("tixasns:iq:shout");
	}
}
