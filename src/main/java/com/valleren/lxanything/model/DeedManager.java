/*
 * A process-wide singleton list of DeedDataListener, with duplicates ignored on add;
 * notifyDeedChanged calls each listener on the caller's thread.
 */
package com.valleren.lxanything.model;

import java.util.ArrayList;

/**
 * Keeps the screens that show posts and tells them when the posts changed.
 */
public class DeedManager {
	private static final DeedManager instance = new DeedManager();

	private final ArrayList<DeedDataListener> listeners = new ArrayList<DeedDataListener>();

	public static DeedManager getInstance() {
		return instance;
	}

	public synchronized void addListener(DeedDataListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void removeListener(DeedDataListener listener) {
		listeners.remove(listener);
	}

	/** A post was sent, deleted or evaluated. */
	public void notifyDeedChanged() {
		ArrayList<DeedDataListener> copy;
		synchronized (this) {
			// Copying under the lock lets a listener remove itself during onDeedChanged, and the
			// callbacks run without holding the lock.
			copy = new ArrayList<DeedDataListener>(listeners);
		}
		for (DeedDataListener listener : copy) {
			listener.onDeedChanged();
		}
	}
}
