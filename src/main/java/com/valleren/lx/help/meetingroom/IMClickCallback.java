/*
 * Runnable carrying one picked message, its list position and two views, run after the host's pick
 * to play the side fragment's gift animation.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.im.IM;

/**
 * The host's pick of a message is done: the message flies to the main screen.
 */
final class IMClickCallback implements Runnable {
	final ViseChattingFrag frag;
	final IM im;
	final int position;
	final View copy;
	final View clicked;

	IMClickCallback(ViseChattingFrag frag, IM im, int position, View copy, View clicked) {
		this.frag = frag;
		this.im = im;
		this.position = position;
		this.copy = copy;
		this.clicked = clicked;
	}

	@Override
	public void run() {
		try {
			frag.playGiftAnimation(im, position, copy, clicked);
		} catch (RuntimeException e) {
			frag.refreshMessages();
		}
	}
}
