package com.valleren.feed;

import com.valleren.util.LocationHelper;

/**
 * Listener for voice events; PlaybackCompletionListener calls onStopped when playback finishes.
 */
public interface VoiceCallback {

	void onSelected(LocationHelper helper);
	void onStopped();
}
