/*
 * Runs after a shake: reloads the shout feed when tab 0 or 1 is current, then cancels the
 * vibration on every tab.
 */
package com.valleren.lianxi;

class VibrationStopTask implements Runnable {
	final VibrationListener listener;

	VibrationStopTask(VibrationListener listener) {
		this.listener = listener;

	}

	@Override
	public void run() {

		if (listener.activity.tabFragment.getTabHost().getCurrentTab() == 0
				|| listener.activity.tabFragment.getTabHost().getCurrentTab() == 1) {
			listener.activity.loadShoutFeed();
		}
		listener.activity.vibrator.cancel();

	}
}
