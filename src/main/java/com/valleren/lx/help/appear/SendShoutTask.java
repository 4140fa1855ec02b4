/*
 * Runs after a shake: dismisses and drops any open send popup, sends a shout, then cancels the
 * vibration the shake started.
 */
package com.valleren.lx.help.appear;

class SendShoutTask implements Runnable{
	
	final VibrationListener listener;
	
	SendShoutTask(VibrationListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener.activity.popupMenu != null) {
			listener.activity.popupMenu.dismiss();
			listener.activity.popupMenu = null;
		}
		listener.activity.sendShout();
		listener.activity.vibrator.cancel();
	}
}
