/*
 * Acts on the service's messages on its looper thread: 1000 releases the wake lock, 1001 logs a
 * login, 1002 starts reconnection, and 1003 ends a server fetch and reconnects.
 */
package com.valleren.lx.service;

import android.os.Handler;
import android.os.Message;

import com.valleren.util.LogUtil;

class NotificationHandler extends Handler {
	final NotificationService service;

	NotificationHandler(NotificationService service){
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1000:
				try{
					if(service.wakeLock!=null&&service.wakeLock.isHeld()){
						service.wakeLock.release();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			case 1001:
				LogUtil.logInfo("xmpp","Login once xmpp success!!!");
				// A true flag marks an alarm-driven attempt, whose wake lock can be released now.
				if((Boolean)msg.obj){
					service.handler.sendEmptyMessage(1000);
				}
				// 登录成功后不再执行 1003 的处理
				break;
			case 1003:
				service.fetchingServer = false;
				service.connectOnce(false);
				break;
			case 1002:
				LogUtil.logInfo("xmpp", "Login once xmpp fail!!!");
				service.connectXmpp();
				if((Boolean)msg.obj){
					// After an alarm-driven failure, WakeupRunnable checks again in 10 s and
					// releases the lock only if connected by then.
					service.handler.postDelayed(service.wakeupThread, 10000L);
				}
				break;
			default:
				break;

		}

		super.handleMessage(msg);
	}

}
