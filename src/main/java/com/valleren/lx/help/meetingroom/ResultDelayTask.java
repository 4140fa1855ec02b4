/*
 * Holds the result intent of the gift screen so it can be handed to handleGiftSent later, once the
 * activity is back.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Intent;

/**
 * A gift sent from the gift screen shows its message once the screen is back.
 */
final class ResultDelayTask implements Runnable {
	final CustomImConverDetailsAct activity;
	final Intent data;

	ResultDelayTask(CustomImConverDetailsAct activity, Intent data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		activity.handleGiftSent(data);
	}
}
