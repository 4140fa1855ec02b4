/*
 * Passes shake gesture messages to the manager's listener on this handler's looper thread, turning
 * nanosecond spans into milliseconds; 12 starts, 11 continues and 10 ends a shake.
 */
package com.valleren.shake;

import android.os.Handler;
import android.os.Message;

class ShakeHandler extends Handler {
	final ShakeManager manager;
	
	ShakeHandler(ShakeManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Messages queued before pause() or clearListener() are dropped here.
		if (manager.listener == null || manager.paused) return;
		ShakeGesture gesture = (ShakeGesture) msg.obj;
		switch (msg.what) {
		case 11:
			manager.listener.onShaking((gesture.endTime - gesture.startTime) / 1000000L);
			break;
		case 10:
			manager.listener.onShakeEnd((gesture.endTime - gesture.startTime) / 1000000L, gesture.endTime);
			break;
		case 12:
			manager.listener.onShakeStart(gesture.startTime);
			break;
		default:
			break;
		}
	}
}
