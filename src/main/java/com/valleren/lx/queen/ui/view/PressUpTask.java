/*
 * Runnable that the comment bar's touch listener queues on release to return the bar to its normal
 * voice state.
 */
package com.valleren.lx.queen.ui.view;

class PressUpTask implements Runnable {

	final CommentBarTouchListener touchListener;

	PressUpTask(CommentBarTouchListener listener) {
		this.touchListener = listener;
	}

	@Override
	public void run() {
		touchListener.commentBar.setVoiceNormalState();
	}

}
