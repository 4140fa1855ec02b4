/*
 * Record-state listener of the chat fragment. A start tells the bottom bar that recording began; a
 * finish sends the recorded file and then tells the bar that recording ended. All other events are
 * ignored.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.activity.RecordStateListener;

/**
 * A finished voice recording of the room's input bar is sent as a voice message (file type 3).
 */
final class VoiceHandlerListener implements RecordStateListener {
	final BaseChattingFrag frag;

	VoiceHandlerListener(BaseChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onRecordStarted() {
		frag.bottomIMBar.onRecordStart();
	}

	@Override
	public void onReleased() {
	}

	@Override
	public void onRecordFinished(int fileTime, String filePath) {
		// The file is sent with empty text, the path and the duration in fileTime. A cancelled
		// recording never reaches sendFile and leaves the bar as it is.
		frag.sendFile("", 3, filePath, fileTime);
		frag.bottomIMBar.onRecordEnd();
	}

	@Override
	public void onRecordCanceled() {
	}

	@Override
	public void onMoveInside() {
	}

	@Override
	public void onMoveOutside() {
	}

	@Override
	public void onPlayStarted() {
	}

	@Override
	public void onPlayStateChanged() {
	}

	@Override
	public void onPlayPaused() {
	}

	@Override
	public void onPlayCompleted() {
	}
}
