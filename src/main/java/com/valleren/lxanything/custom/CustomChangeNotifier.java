/*
 * Process-wide registry of CustomChangeListener: screens register and unregister, and request
 * callbacks call notifyChanged after members change. Registering twice keeps one entry, and a
 * listener stays referenced until it unregisters.
 */
package com.valleren.lxanything.custom;

import java.util.ArrayList;

/**
 * Keeps the screens that show a custom activity and tells them when it changed (its members).
 */
public class CustomChangeNotifier {
	private static final CustomChangeNotifier instance = new CustomChangeNotifier();

	private final ArrayList<CustomChangeListener> listeners = new ArrayList<CustomChangeListener>();

	public static CustomChangeNotifier getInstance() {
		return instance;
	}

	public synchronized void register(CustomChangeListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void unregister(CustomChangeListener listener) {
		listeners.remove(listener);
	}

	public void notifyChanged() {
		ArrayList<CustomChangeListener> copy;
		synchronized (this) {
			// Listeners are copied under the lock and called outside it, so a refreshUi that
			// registers or unregisters does not disturb the loop.
			copy = new ArrayList<CustomChangeListener>(listeners);
		}
		for (CustomChangeListener listener : copy) {
			listener.refreshUi();
		}
	}
}
