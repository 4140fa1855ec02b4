package com.valleren.view;

import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Iterates over threads held as keys of a WeakHashMap, which drops a thread once nothing else
 * references it.
 */
public class ThreadRegistry implements Iterable<Thread> {
	private final WeakHashMap<Thread, Object> threadMap = new WeakHashMap<Thread, Object>();

	@Override
	public Iterator<Thread> iterator() {
		return threadMap.keySet().iterator();
	}
}
