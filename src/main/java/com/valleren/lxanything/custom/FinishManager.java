/*
 * Process-wide registry of FinishListener screens, so finishAll can close them all at once.
 * Registering twice keeps one entry, and a screen stays referenced until it unregisters.
 */
package com.valleren.lxanything.custom;

import java.util.ArrayList;

/**
 * Keeps the open screens of the anything app, so that they can be closed together.
 */
public class FinishManager {
	private static final FinishManager instance = new FinishManager();

	private final ArrayList<FinishListener> listeners = new ArrayList<FinishListener>();

	public static FinishManager getInstance() {
		return instance;
	}

	public synchronized void register(FinishListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void unregister(FinishListener listener) {
		listeners.remove(listener);
	}

	/** Closes every registered screen. */
	public void finishAll() {
		ArrayList<FinishListener> copy;
		synchronized (this) {
			// Copied under the lock and called outside it, so a screen that unregisters while
			// finishing does not break the loop.
			copy = new ArrayList<FinishListener>(listeners);
		}
		for (FinishListener listener : copy) {
			listener.finishActivity();
		}
	}
}
