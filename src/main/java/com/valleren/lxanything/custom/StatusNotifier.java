/*
 * A process-wide singleton list of RefreshListener. Screens add and remove themselves, and
 * AnythingApi calls notifyRefresh after a successful status, identity or save answer.
 */
package com.valleren.lxanything.custom;

import java.util.ArrayList;

/**
 * Keeps the screens that show the user's identity and tells them when it changed (switched on or
 * off, introduction saved).
 */
public class StatusNotifier {
	private static final StatusNotifier instance = new StatusNotifier();

	private final ArrayList<RefreshListener> listeners = new ArrayList<RefreshListener>();

	public static StatusNotifier getInstance() {
		return instance;
	}

	public synchronized void addListener(RefreshListener listener) {
		// A second registration of the same listener is ignored, so each listener refreshes only
		// once per notify.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void removeListener(RefreshListener listener) {
		listeners.remove(listener);
	}

	public void notifyRefresh() {
		ArrayList<RefreshListener> copy;
		synchronized (this) {
			// The list is copied under the lock, so a listener may register or unregister inside
			// refresh without breaking the loop, and refresh runs without holding the lock.
			copy = new ArrayList<RefreshListener>(listeners);
		}
		for (RefreshListener listener : copy) {
			listener.refresh();
		}
	}
}
