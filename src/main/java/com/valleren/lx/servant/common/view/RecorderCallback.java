/*
 * Turns recorder events into changes on the view's package-visible fields and calls to its state
 * methods. Every end of a recording clears the recording flag. Only a finished recording stores
 * its path and length and shows the play state; too short, discarded and failed recordings return
 * to ready. Playback events only toggle the playing flag.
 */
package com.valleren.lx.servant.common.view;

import com.valleren.lx.servant.common.core.RecordCallback;

/**
 * 把录音器的事件反映到 CustomVoiceRecordView 上；录完时交给 completeListener
 */
class RecorderCallback implements RecordCallback {

	final CustomVoiceRecordView view;

	RecorderCallback(CustomVoiceRecordView view) {
		this.view = view;
	}

	@Override
	public void onRecordStarted() {
		view.recording = true;
		view.showRecordingAnim();
	}

	@Override
	public void onProgress(int seconds) {
		// A count of zero is skipped, so the label keeps its previous text at the very start.
		if (seconds > 0) {
			view.timeText.setText(seconds + "''");
		}
	}

	@Override
	public void onRecordFinished(int seconds, String path) {
		view.recording = false;
		view.recordPath = path;
		view.setRecordLen(seconds);
		view.timeText.setText(seconds + "''");
		view.showPlayState();
		// The listener is optional and is told only after the view has been updated.
		if (view.completeListener != null) {
			view.completeListener.onRecordComplete(path, seconds);
		}
	}

	@Override
	public void onTooShort() {
		view.recording = false;
		view.showReadyState();
	}

	@Override
	public void onDiscarded() {
		view.recording = false;
		view.showReadyState();
	}

	@Override
	public void onError() {
		view.recording = false;
		view.showReadyState();
	}

	@Override
	public void onPlaybackStarted() {
		view.setPlaying(true);
	}

	@Override
	public void onPlaybackStopped() {
		view.setPlaying(false);
	}

	@Override
	public void onPlaybackCompleted() {
		view.setPlaying(false);
	}

	@Override
	public void onPlaybackError() {
		view.setPlaying(false);
	}
}
