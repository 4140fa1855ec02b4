/*
 * Accepts a packet only if it is an instance of one of four push classes, so their subclasses pass
 * as well. Every other packet is dropped before it reaches the manager's listener.
 */
package com.valleren.xmpp;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

/**
 * Lets through the server's pushes (notification, shout, system change, IM) to the manager's
 * packet listener.
 */
class XmppPacketFilter implements PacketFilter {
	private final XmppManager manager;

	XmppPacketFilter(XmppManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean accept(Packet packet) {
		return packet instanceof NewNotificationIQ || packet instanceof NewShoutIQ
				|| packet instanceof NewSyschangeIQ || packet instanceof NewIMIQ;
	}
}
