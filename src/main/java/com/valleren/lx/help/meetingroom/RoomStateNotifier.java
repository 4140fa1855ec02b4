/*
 * Process-wide singleton that keeps the screens to tell about room changes. Register and
 * unregister guard the list with the instance lock, and notifyRoomsChanged can be called from any
 * thread because it posts its calls to the main looper.
 */
package com.valleren.lx.help.meetingroom;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Keeps the screens that show rooms and tells them, on the main thread, when the rooms change.
 */
public class RoomStateNotifier {
	private static final RoomStateNotifier instance = new RoomStateNotifier();
	private final ArrayList<RoomStateListener> listeners = new ArrayList<RoomStateListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static RoomStateNotifier getInstance() {
		return instance;
	}

	public synchronized void register(RoomStateListener listener) {
		// Registering the same listener twice still means one call per change.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void unregister(RoomStateListener listener) {
		listeners.remove(listener);
	}

	public void notifyRoomsChanged() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ArrayList<RoomStateListener> copy;
				synchronized (RoomStateNotifier.this) {
					// Copied under the lock and called outside it, so a listener can unregister
					// during its callback without breaking the loop.
					copy = new ArrayList<RoomStateListener>(listeners);
				}
				for (RoomStateListener listener : copy) {
					listener.onRoomsChanged();
				}
			}
		});
	}
}
