/*
 * Handles the reply to fetchXmppServer: the response's xmppServerUrl is saved for the account, and
 * every outcome posts message 1003 so the handler clears fetchingServer and starts a new connect
 * attempt.
 */
package com.valleren.lx.service;

import android.content.Context;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.xmpp.XmppConfig;

import org.json.JSONObject;

class ServerFetchCallback implements RequestListener {
	final NotificationService service;
	final Context context;

	ServerFetchCallback(NotificationService service, Context c){
		this.service = service;
		this.context = c;
	}

	@Override
	public void onComplete(String response) {
		try{
			JSONObject json = new JSONObject(response);
			String serverUrl = json.optString("xmppServerUrl");
			XmppConfig.saveHostInfo(context, service.xmppConnection.getAccountId(),serverUrl);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Sent even when parsing or saving throws, so a finished request never leaves the fetch
		// flag set.
		service.handler.obtainMessage(1003).sendToTarget();
	}

	@Override
	public void onError(LXHTTPException e) {
		service.handler.obtainMessage(1003).sendToTarget();
	}
}
