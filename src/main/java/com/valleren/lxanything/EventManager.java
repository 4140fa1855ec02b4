/*
 * Process-wide registry of DataListener screens; adding and removing are synchronized, and
 * notifyDataChanged calls each listener with the lock released.
 */
package com.valleren.lxanything;

import java.util.ArrayList;

/**
 * Keeps the screens that show a person's data and tells them when it changed.
 */
class EventManager {
	private static final EventManager instance = new EventManager();

	private final ArrayList<DataListener> listeners = new ArrayList<DataListener>();

	static EventManager getInstance() {
		return instance;
	}

	synchronized void addListener(DataListener listener) {
		// Duplicates are skipped, so a screen is told only once per change.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	synchronized void removeListener(DataListener listener) {
		listeners.remove(listener);
	}

	void notifyDataChanged() {
		ArrayList<DataListener> copy;
		synchronized (this) {
			// Iterating a snapshot lets listeners add or remove themselves inside onDataChanged,
			// and keeps the lock out of their callbacks.
			copy = new ArrayList<DataListener>(listeners);
		}
		for (DataListener listener : copy) {
			listener.onDataChanged();
		}
	}
}
