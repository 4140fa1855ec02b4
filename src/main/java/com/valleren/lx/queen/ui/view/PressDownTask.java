/*
 * Runnable that the comment bar's touch listener posts on press down to put the bar into its
 * voice-pressed state.
 */
package com.valleren.lx.queen.ui.view;

class PressDownTask implements Runnable {

	final CommentBarTouchListener touchListener;

	PressDownTask(CommentBarTouchListener listener) {
		touchListener = listener;
	}

	@Override
	public void run() {
		touchListener.commentBar.setVoicePressedState();
	}
}
