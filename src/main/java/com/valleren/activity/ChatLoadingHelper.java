/*
 * Holds one AudioRecorder that serves only for playback here; ChatLoadingHelper passes play, stop
 * and listener calls to it and keeps no state of its own.
 */
package com.valleren.activity;

import android.app.Activity;

/**
 * Plays a chat's voice messages one at a time (a new one stops the last) and tells its room
 * listener how playing goes.
 */
public class ChatLoadingHelper {
	private final AudioRecorder player;

	/**
	 * The recorder is made once per helper and reused for every message, so a listener set once
	 * covers all later playback.
	 */
	public ChatLoadingHelper(Activity activity) {
		player = new AudioRecorder(activity);
	}

	public void setRoomListener(RecordStateListener listener) {
		player.setListener(listener);
	}

	public void playAudio(String path) {
		player.stopPlayback();
		player.playRecording(path);
	}

	/** Stops what is playing. */
	public void dismiss() {
		player.stopPlayback();
	}
}
