/*
 * Supplies only the namespace tixasns:iq:newnotification; the account id, the JSON and the child
 * XML are all inherited from PushNotificationIQ.
 */
package com.valleren.xmpp;

/**
 * The server's push of a new notification: a "notification" element in namespace tixasns:iq:newnotification with the
 * account id and a JSON payload (see PushNotificationIQ).
 */
public class NewNotificationIQ extends PushNotificationIQ {
	private static final long serialVersionUID = 1L;

	public NewNotificationIQ() {
		super("tixasns:iq:newnotification");
	}
}
