/*
 * Stand-in for the bundled third-party session-state holder (com.valleren.thirdpartylibs.state),
 * which is not served: it keeps whether a chat-room session waits to be resumed.
 */
package com.valleren.thirdpartylibs.state;

public class SessionState {
	private static final SessionState instance = new SessionState();

	private boolean pending;

	public static SessionState getInstance() {
		return instance;
	}

	public synchronized void reset() {
		pending = false;
	}

	public synchronized boolean isPending() {
		return pending;
	}

	public synchronized void setPending(boolean pending) {
		this.pending = pending;
	}
}
