package com.valleren.view;

import java.util.WeakHashMap;

/**
 * Process-wide singleton that tracks a cancel or allow state per thread. The weak keys let
 * finished threads be collected.
 */
public class BitmapManager {
	private static BitmapManager instance = null;

	public static synchronized BitmapManager getInstance() {
		if (instance == null)
			instance = new BitmapManager();
		return instance;
	}

	private final WeakHashMap<Thread, ThreadState> threadStates;

	private BitmapManager() {
		threadStates = new WeakHashMap<Thread, ThreadState>();
	}

	/**
	 * Creates a state on first lookup, so cancelling a thread that has never been seen still
	 * records CANCEL.
	 */
	private synchronized ThreadState getThreadState(Thread thread) {
		ThreadState state = threadStates.get(thread);
		if (state == null) {
			state = new ThreadState();
			threadStates.put(thread, state);
		}
		return state;
	}

	public synchronized void cancelAll(ThreadRegistry group) {
		for (Thread thread : group) {
			cancelThread(thread);
		}
	}

	/**
	 * Marks the thread cancelled and stops any decode it is running. notifyAll wakes threads
	 * waiting on this manager.
	 */
	public synchronized void cancelThread(Thread thread) {
		ThreadState state = getThreadState(thread);
		state.state = State.CANCEL;
		if (state.decoder != null) {
			state.decoder.requestCancelDecode();
		}
		notifyAll();
	}

	enum State {
		CANCEL, ALLOW
	}

}
