package com.valleren.lx.servant.common.view;

import android.os.Handler;
import android.os.Message;

/**
 * Passes switch results to the listener on the handler's thread; what 1 means on, anything else
 * off.
 */
class SlideSwitchHandler extends Handler {

	final SlideSwitch slideSwitch;

	SlideSwitchHandler(SlideSwitch slideSwitch) {
		this.slideSwitch = slideSwitch;
	}

	/**
	 * Handle an incoming message.
	 *
	 * @param msg
	 *            the message to handle.
	 */
	@Override
	public void handleMessage(Message msg) {
		// toggleListener is not null-checked here; the sender only posts when a listener is set.
		if (msg.what == 1)
			slideSwitch.toggleListener.onSwitchOn();
		else
			slideSwitch.toggleListener.onSwitchOff();
	}

}
