/*
 * Reports the end of playback for a VoiceRecorder: when the player finishes while the shared
 * static playing flag is set, it clears the flag and calls the owner's onPlaybackCompleted.
 */
package com.valleren.lx.servant.common.core;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final VoiceRecorder owner;

	PlaybackCompletionListener(VoiceRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (VoiceRecorder.playing) {
			VoiceRecorder.playing = false;
			if (owner.callback != null) {
				owner.callback.onPlaybackCompleted();
			}
		}
	}

}
