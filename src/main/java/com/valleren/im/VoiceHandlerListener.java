/*
 * Connects the bottom bar's recorder and player to the chat screen: of all the callbacks, only two
 * act, one sending the finished file and one redrawing the list; the others do nothing.
 */
package com.valleren.im;

import com.valleren.activity.RecordStateListener;

/**
 * Sends a finished voice recording of the bottom bar as a voice message (file type 3) and
 * redraws the list when the play state changes.
 */
class VoiceHandlerListener implements RecordStateListener {
	final IMConverDetailsAct activity;

	VoiceHandlerListener(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void onRecordCanceled() {
	}

	@Override
	public void onRecordFinished(int fileTime, String filePath) {
		// The text is empty, and the path and recorded time go with type 3; a cancelled recording
		// never reaches this method and sends nothing.
		activity.sendIMWithType("", 3, filePath, fileTime);
	}

	@Override
	public void onRecordStarted() {
	}

	@Override
	public void onPlayStarted() {
	}

	@Override
	public void onPlayStateChanged() {
		// Skipped before the adapter exists; otherwise rows are redrawn so the play state they
		// show is current.
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPlayPaused() {
	}

	@Override
	public void onPlayCompleted() {
	}

	@Override
	public void onMoveInside() {
	}

	@Override
	public void onMoveOutside() {
	}

	@Override
	public void onReleased() {
	}
}
