/*
 * Holds the namespace fixed by a subclass, plus the account id and JSON set by whatever parses the
 * push, and renders them as the IQ's child XML. The namespace is final and is set once in the
 * constructor.
 */
package com.valleren.xmpp;

import org.jivesoftware.smack.packet.IQ;

import java.io.Serializable;

/**
 * The server's push of a "notification" element in one namespace, with the account id and a JSON
 * payload: the common part of NewIMIQ, NewMessageIQ, NewNotificationIQ, NewShoutIQ and
 * NewSyschangeIQ. Serializable, so it can travel in a broadcast intent.
 */
public abstract class PushNotificationIQ extends IQ implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String namespace;
	private String accountId;
	private String json;

	protected PushNotificationIQ(String namespace) {
		this.namespace = namespace;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	@Override
	public String getChildElementXML() {
		// A null accountId gives an empty element, for example <notification
		// xmlns="tixasns:iq:shout"><accountId></accountId></notification>; json is not part of
		// this XML.
		return "<notification xmlns=\"" + namespace + "\"><accountId>" + (accountId == null ? "" : accountId)
				+ "</accountId></notification>";
	}
}
