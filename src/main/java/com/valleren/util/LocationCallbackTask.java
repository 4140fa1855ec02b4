/*
 * Posted with a delay by LocationHelper.restart; when it runs it enqueues REPORT_LOCATION carrying
 * the callback, so the handler reports whatever fix has arrived by then.
 */
package com.valleren.util;

import android.os.Message;

class LocationCallbackTask implements Runnable {
	
	final LocationHelper owner;
	final LocationResultCallback callback;
	
	LocationCallbackTask(LocationHelper owner, LocationResultCallback callback){
		this.owner = owner;
		this.callback = callback;
	}

	public void run() {
		Message message = owner.handler.obtainMessage(LocationMessageHandler.REPORT_LOCATION, callback);
		message.sendToTarget();
	}

}
