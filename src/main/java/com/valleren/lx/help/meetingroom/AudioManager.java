/*
 * Process-wide singleton, created eagerly, whose release sets the shared AudioSessionManager
 * session inactive. It keeps no state of its own, so calling release again just repeats that call.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.thirdpartylibs.audio.AudioSessionManager;

/**
 * The meeting rooms' voice session, released when a room screen (or the create screen) goes.
 */
public class AudioManager {
	private static final AudioManager instance = new AudioManager();

	public static AudioManager getInstance() {
		return instance;
	}

	/** Stops the room's voice session. */
	public void release() {
		AudioSessionManager.getInstance().setActive(false);
	}
}
