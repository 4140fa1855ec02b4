/*
 * Broadcast receiver that finishes the say-hello gift window when a broadcast arrives, whatever
 * the intent's action or extras.
 */
package com.valleren.flower;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WindowCloseReceiver extends BroadcastReceiver{
	final SayHelloByGiftWindow window;
	
	WindowCloseReceiver(SayHelloByGiftWindow window){
		this.window = window;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		window.finish();
	}
	
}
