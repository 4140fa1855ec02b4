/*
 * Callbacks come in two groups, recording (start, release, finish with a length and a file path,
 * cancel, the two move calls) and playback (start, state change, pause, completion).
 * ChatLoadingHelper hands one to its AudioRecorder.
 */
package com.valleren.activity;

/**
 * What AudioRecorder reports while it records and plays voice messages.
 */
public interface RecordStateListener {
	void onRecordStarted();

	/** The finger was released: recording is being stopped. */
	void onReleased();

	void onRecordFinished(int fileTime, String filePath);

	/** Recording ended without a message to send: cancelled, too short, failed or not sent. */
	void onRecordCanceled();

	void onMoveInside();

	void onMoveOutside();

	void onPlayStarted();

	void onPlayStateChanged();

	void onPlayPaused();

	/** Playback stopped, ended or failed. */
	void onPlayCompleted();
}
