/*
 * Singleton holding a running flag and an integer mode that are set independently; reset returns
 * both to false and 0, which ThirdPartyManager.clear relies on.
 */
package com.valleren.thirdpartylibs.download;

/**
 * The state of the chat-room session that the server's room messages change: running or not,
 * and its mode (1 or -1 as the server sets it, 0 by default).
 */
public class ChatRoomSession {
	private static final ChatRoomSession instance = new ChatRoomSession();
	private boolean enabled;
	private int mode;

	public static ChatRoomSession getInstance() {
		return instance;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Reports exactly the flag written by setEnabled.
	 */
	public boolean isRunning() {
		return enabled;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void reset() {
		enabled = false;
		mode = 0;
	}
}
