/*
 * Keeps a cancel or allow state for each thread in a lazily created singleton. The WeakHashMap
 * drops a thread's entry once the thread is garbage-collected. Cancelling marks the thread CANCEL,
 * asks its decode options to stop, and wakes every thread waiting on the manager.
 */
package com.valleren.view;

import java.util.WeakHashMap;

public class BitmapManager {
	private static BitmapManager instance = null;

	public static synchronized BitmapManager getInstance() {
		if (instance == null)
			instance = new BitmapManager();
		return instance;
	}

	private final WeakHashMap<Thread, BitmapThreadState> threadStates;

	private BitmapManager() {
		threadStates = new WeakHashMap<Thread, BitmapThreadState>();
	}

	/**
	 * Creates the state when it is missing, so cancelling a thread that was never seen still
	 * records CANCEL for it.
	 */
	private synchronized BitmapThreadState getThreadState(Thread thread) {
		BitmapThreadState state = threadStates.get(thread);
		if (state == null) {
			state = new BitmapThreadState();
			threadStates.put(thread, state);
		}
		return state;
	}

	public synchronized void cancelAll(ThreadRegistry group) {
		for (Thread thread : group) {
			cancelThread(thread);
		}
	}

	public synchronized void cancelThread(Thread thread) {
		BitmapThreadState state = getThreadState(thread);
		state.state = State.CANCEL;
		if (state.decodeOptions != null) {
			state.decodeOptions.requestCancelDecode();
		}
		notifyAll();
	}

	enum State {
		CANCEL, ALLOW
	}

}
