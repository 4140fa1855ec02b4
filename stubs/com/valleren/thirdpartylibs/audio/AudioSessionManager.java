// Stand-in for the chat-room helpers that the app bundles under thirdpartylibs (not served by a
// registry): written from its callers, see README "Stand-ins".
package com.valleren.thirdpartylibs.audio;

/**
 * Whether the chat-room audio session is active.
 */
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
