/*
 * Adapts a DelayQueue to the Runnable blocking queue an executor expects; every offer casts to
 * DelayedTask, so any other Runnable fails there. Each offer sets the task's heapIndex to 0, and
 * each take, poll, drain or remove sets it to -1, so a task can tell whether it is still queued.
 */
package com.valleren.lx.servant.common.core;

import com.valleren.lx.servant.common.executor.DelayedTask;

import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.TimeUnit;

/**
 * ScheduledExecutor 的任务队列：按 DelayedTask 的到期时间（到期后按优先级）取出；
 * 任务在队列中时 heapIndex 不小于 0。
 */
class DelayedWorkQueue extends AbstractQueue<Runnable> implements BlockingQueue<Runnable> {

	private final DelayQueue<DelayedTask<?>> queue = new DelayQueue<DelayedTask<?>>();

	private static Runnable taken(DelayedTask<?> task) {
		if (task != null) {
			task.heapIndex = -1;
		}
		return task;
	}

	@Override
	public boolean offer(Runnable r) {
		DelayedTask<?> task = (DelayedTask<?>) r;
		task.heapIndex = 0;
		// DelayQueue is unbounded, so this never blocks; that is why the timed offer and put just
		// delegate here.
		return queue.offer(task);
	}

	@Override
	public boolean offer(Runnable r, long timeout, TimeUnit unit) {
		return offer(r);
	}

	@Override
	public void put(Runnable r) {
		offer(r);
	}

	@Override
	public Runnable poll() {
		// Returns only a task whose delay has run out, and null when the head is not yet due or
		// the queue is empty.
		return taken(queue.poll());
	}

	@Override
	public Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
		return taken(queue.poll(timeout, unit));
	}

	@Override
	public Runnable take() throws InterruptedException {
		return taken(queue.take());
	}

	@Override
	public Runnable peek() {
		return queue.peek();
	}

	@Override
	public boolean remove(Object o) {
		boolean removed = queue.remove(o);
		if (removed && o instanceof DelayedTask<?>) {
			((DelayedTask<?>) o).heapIndex = -1;
		}
		return removed;
	}

	@Override
	public int size() {
		return queue.size();
	}

	@Override
	public int remainingCapacity() {
		return Integer.MAX_VALUE;
	}

	@Override
	public int drainTo(Collection<? super Runnable> c) {
		return drainTo(c, Integer.MAX_VALUE);
	}

	@Override
	public int drainTo(Collection<? super Runnable> c, int maxElements) {
		int n = 0;
		Runnable r;
		// Built on poll, so only tasks already due are drained; a task still waiting stays queued.
		while (n < maxElements && (r = poll()) != null) {
			c.add(r);
			n++;
		}
		return n;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Iterator<Runnable> iterator() {
		return (Iterator) queue.iterator();
	}
}
