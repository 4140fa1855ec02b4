/*
 * Handles packets that pass the connection's filter: every one is first acknowledged, then
 * NewNotificationIQ, NewShoutIQ, NewSyschangeIQ and NewIMIQ packets whose child XML carries their
 * namespace are rebroadcast inside the app. Each broadcast uses the action
 * com.valleren.message.receiver with the packet under "obj", the app key, and a type code of 2, 1,
 * 4 or 3 respectively, so receivers branch on "type".
 */
package com.valleren.xmpp;

import android.content.Intent;

import com.valleren.util.CommonHelper;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

public class IncomingPacketListener implements PacketListener{

	private final XmppManager manager;

    public IncomingPacketListener(XmppManager xmppManager) {
        this.manager = xmppManager;
    }
    private void sendResult(Packet packet){
    	// The reply swaps sender and recipient and reuses the packet ID, so the server can match
    	// it to its request.
    	EmptyResultIQ result=new EmptyResultIQ();
    	result.setType(IQ.Type.RESULT);
    	result.setTo(packet.getFrom());
    	result.setFrom(packet.getTo());
    	result.setPacketID(packet.getPacketID());
    	manager.getConnection().sendPacket(result);
    }
    
	@Override
	public void processPacket(Packet packet) {
		// Acknowledgement comes before any type check, so packets of other types are answered too
		// but not broadcast.
		sendResult(packet);
		if(packet instanceof NewNotificationIQ){
			NewNotificationIQ notificationIQ=(NewNotificationIQ)packet;
			// Each branch is a separate if, so a packet is tested against all four classes; a
			// child XML without the namespace text sends nothing.
			if(notificationIQ.getChildElementXML().contains("tixasns:iq:newnotification")){
				Intent broadcastIntent = new Intent("com.valleren.message.receiver");
				broadcastIntent.putExtra("obj", notificationIQ);
				broadcastIntent.putExtra("type", 2);
				broadcastIntent.putExtra("appKey", manager.getAppKey());
				CommonHelper.sendLXBroadcastIntent(manager.getContext(), broadcastIntent);
			}
		}
		if(packet instanceof NewShoutIQ){
			NewShoutIQ shoutIQ=(NewShoutIQ)packet;
			if(shoutIQ.getChildElementXML().contains("tixasns:iq:shout")){
				Intent broadcastIntent = new Intent("com.valleren.message.receiver");
				broadcastIntent.putExtra("obj", shoutIQ);
				broadcastIntent.putExtra("type", 1);
				broadcastIntent.putExtra("appKey",manager.getAppKey());
				CommonHelper.sendLXBroadcastIntent(manager.getContext(), broadcastIntent);
			}
		}
		
		if(packet instanceof NewSyschangeIQ){
			NewSyschangeIQ iq=(NewSyschangeIQ)packet;
			if(iq.getChildElementXML().contains("tixasns:iq:syschange")){
				Intent broadcastIntent = new Intent("com.valleren.message.receiver");
				broadcastIntent.putExtra("obj", iq);
				broadcastIntent.putExtra("type", 4);
				broadcastIntent.putExtra("appKey",manager.getAppKey());
				CommonHelper.sendLXBroadcastIntent(manager.getContext(), broadcastIntent);
			}
		}
		if(packet instanceof NewIMIQ){
			NewIMIQ iq=(NewIMIQ)packet;
			if(iq.getChildElementXML().contains("tixasns:iq:im")){
				Intent broadcastIntent = new Intent("com.valleren.message.receiver");
				broadcastIntent.putExtra("obj", iq);
				broadcastIntent.putExtra("type", 3);
				broadcastIntent.putExtra("appKey",manager.getAppKey());
				CommonHelper.sendLXBroadcastIntent(manager.getContext(), broadcastIntent);
			}
		}
	}

}
