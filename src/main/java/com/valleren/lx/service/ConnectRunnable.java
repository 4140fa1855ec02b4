/*
 * Makes one blocking connect-and-login attempt on a worker thread, creating the service's shared
 * XmppManager if needed. It then posts 1001 to the service handler when logged in, or 1002 when
 * not or when anything throws, with the reconnect flag as the message object.
 */
package com.valleren.lx.service;

import com.valleren.xmpp.XmppManager;

class ConnectRunnable implements Runnable {
	final NotificationService service;
	final boolean reconnect;

	ConnectRunnable(NotificationService service, boolean callback){
		this.service = service;
		this.reconnect = callback;
	}

	@Override
	public void run() {
		try{
			if(service.xmppConnection == null){
				service.xmppConnection = new XmppManager(service,service.getAccountId(),"lxhelp");
			}
			service.xmppConnection.connectAndLogin();
			if(!service.xmppConnection.isConnectedAndAuthenticated()){
				service.handler.obtainMessage(1002,reconnect).sendToTarget();
			}else{
				service.handler.obtainMessage(1001,reconnect).sendToTarget();
			}
		}catch(Exception e){
			e.printStackTrace();
			service.handler.obtainMessage(1002,reconnect).sendToTarget();
		}
	}
}
