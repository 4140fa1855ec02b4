package com.valleren.xmpp;

import org.jivesoftware.smack.packet.IQ;

/**
 * IQ with no child element, sent back as a bare result acknowledgement.
 */
class EmptyResultIQ extends IQ{

	@Override
	public String getChildElementXML() {
		return "";
	}

}
