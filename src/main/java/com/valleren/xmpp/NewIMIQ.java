package com.valleren.xmpp;

import org.jivesoftware.smack.packet.IQ;

import java.io.Serializable;

/**
 * The server's push of an instant message: a "notification" element in namespace tixasns:iq:im with the
 * account id and a JSON payload. Serializable, so it can travel in a broadcast intent.
 */
public class NewIMIQ extends IQ implements Serializable {
	private static final long serialVersionUID = 1L;
	private String accountId;
	private String json;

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
		return "<notification xmlns=\"tixasns:iq:im\"><accountId>" + (accountId == null ? "" : accountId)
				+ "</accountId></notification>";
	}
}
