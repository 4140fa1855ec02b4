/*
 * Advances the rolling layout with nextStep, then sets its direction forward with
 * setForward(true).
 */
package com.valleren.view;

class RollingRestartRunnable implements Runnable {
	final RollingAnimationListener listener;

	RollingRestartRunnable(RollingAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.layout.nextStep();
		this.listener.layout.setForward(true);
	}
}
