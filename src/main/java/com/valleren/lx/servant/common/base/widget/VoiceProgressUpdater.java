/*
 * Copies the voice view's playback position into the progress bar every 200 ms. It reschedules
 * itself only while both views exist and the bar is visible, so hiding the bar stops the loop.
 */
package com.valleren.lx.servant.common.base.widget;

import android.view.View;

class VoiceProgressUpdater implements Runnable {
	final TopicTaskVoiceView view;

	VoiceProgressUpdater(TopicTaskVoiceView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.voiceView != null && view.progressBar != null && view.progressBar.getVisibility() == View.VISIBLE) {
			view.progressBar.setProgress(view.voiceView.getCurrentPostion());
			view.voiceView.postDelayed(this, 200);
		}
	}
}
