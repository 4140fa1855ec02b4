/*
 * Process-wide singleton holding one paused flag: pauseAll sets it and resumeAll clears it, and
 * repeated calls have the same effect. ThirdPartyManager.clear calls resumeAll.
 */
package com.valleren.thirdpartylibs.common;

/**
 * Pauses the chat-room services while the app is in the background and resumes them when it
 * comes back.
 */
public class ThirdPartyHelper {
	private static final ThirdPartyHelper instance = new ThirdPartyHelper();
	private boolean paused;

	public static ThirdPartyHelper getInstance() {
		return instance;
	}

	public void pauseAll() {
		paused = true;
	}

	public void resumeAll() {
		paused = false;
	}
}
