/*
 * Stand-in for TaskWatcher, a class of the app's own build of Universal Image Loader that the
 * served UIL 1.9.5 lacks: it records the image URIs whose running load the user cancelled. The
 * served loader cannot stop a download half-way, so the listeners of such a load drop its result.
 */
package com.nostra13.universalimageloader.utils;

import java.util.HashSet;
import java.util.Set;

public final class TaskWatcher {
	private static final TaskWatcher INSTANCE = new TaskWatcher();

	private final Set<String> cancelled = new HashSet<String>();

	private TaskWatcher() {
	}

	public static TaskWatcher getInstance() {
		return INSTANCE;
	}

	public synchronized void requestCancelTask(String uri) {
		cancelled.add(uri);
	}

	public synchronized boolean isCancelRequested(String uri) {
		return cancelled.contains(uri);
	}

	/** Forgets a cancel request; true if there was one. */
	public synchronized boolean clearCancelRequest(String uri) {
		return cancelled.remove(uri);
	}
}
