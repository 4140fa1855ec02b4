/*
 * Stand-in for the bundled third-party audio session manager (com.valleren.thirdpartylibs.audio),
 * which is not served: it keeps whether the chat-room audio session is active.
 */
package com.valleren.thirdpartylibs.audio;

public class AudioSessionManager {
	private static final AudioSessionManager instance = new AudioSessionManager();

	private boolean active;

	public static AudioSessionManager getInstance() {
		return instance;
	}

	public synchronized void setActive(boolean active) {
		this.active = active;
	}
}
