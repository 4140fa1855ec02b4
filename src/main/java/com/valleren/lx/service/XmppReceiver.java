/*
 * Routes the service's broadcasts to its methods: connect and disconnect requests act only when
 * CommonHelper.isOwnBroadcast accepts them, the alarm calls handleAlarm, screen-on and unlock call
 * connectOnce, and the port-change action calls fetchXmppServer.
 */
package com.valleren.lx.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;

class XmppReceiver extends BroadcastReceiver {
	final NotificationService service;

	XmppReceiver(NotificationService context){
		this.service = context;
	}

	/**
	 * 处理广播请求
	 * connet,disconnet,alarm,screen on/user present,change xmpp port
	 */
	@Override
	public void onReceive(Context c, Intent intent) {
		try {
			// Null intents and blank actions are skipped.
			if(intent != null&& TextUtil.isNotBlank(intent.getAction())){
				LogUtil.logDebug("xmpp","XMPPReceiver onReceive "+intent.getAction());
				if ("com.valleren.action.xmpp.connet".equals(intent.getAction())) {
					if(CommonHelper.isOwnBroadcast(c, intent)){
						service.connectOnce(false);
					}
				}else if("com.valleren.action.xmpp.disconnet".equals(intent.getAction())){
					if(CommonHelper.isOwnBroadcast(c, intent)){
						service.disconnect();
					}
				}else if(!"com.valleren.action.check.xmpp".equals(intent.getAction())){
					if(NotificationService.ALARM_ACTION.equals(intent.getAction())) {
						service.handleAlarm();
					}else if(Intent.ACTION_SCREEN_ON.equals(intent.getAction())||
							Intent.ACTION_USER_PRESENT.equals(intent.getAction())){
						service.connectOnce(false);
					}else if("com.valleren.action.change.xmpp.port".equals(intent.getAction())){
						service.fetchXmppServer(c);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
