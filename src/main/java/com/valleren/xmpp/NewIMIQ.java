/*
 * Only fixes the namespace tixasns:iq:im; the fields and the XML all come from PushNotificationIQ.
 */
package com.valleren.xmpp;

/**
 * The server's push of an instant message: a "notification" element in namespace tixasns:iq:im with the
 * account id and a JSON payload (see PushNotificationIQ).
 */
public class NewIMIQ extends PushNotificationIQ {
	private static final long serialVersionUID = 1L;

	public NewIMIQ() {
		super("tixasns:iq:im");
	}
}
