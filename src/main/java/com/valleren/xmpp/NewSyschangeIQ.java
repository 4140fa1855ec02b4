/*
 * Only passes tixasns:iq:syschange to PushNotificationIQ, which holds and renders everything else.
 */
package com.valleren.xmpp;

/**
 * The server's push of a system change: a "notification" element in namespace tixasns:iq:syschange with the
 * account id and a JSON payload (see PushNotificationIQ).
 */
public class NewSyschangeIQ extends PushNotificationIQ {
	private static final long serialVersionUID = 1L;

	public NewSyschangeIQ() {
		super("tixasns:iq:syschange");
	}
}
