/*
 * Thread pool that runs every submission through a DelayedWorkQueue as a DelayedTask carrying a
 * nanosecond deadline measured from class load. execute and all submit forms become zero-delay
 * schedule calls. The schedule methods build the task and enqueue it, which adds it straight to
 * the queue and calls prestartCoreThread, because ThreadPoolExecutor.execute is bypassed. After
 * shutdown, new tasks are cancelled instead of queued, and requeue, which re-adds a periodic task,
 * refuses once the pool is shut down.
 */
package com.valleren.lx.servant.common.core;

import com.valleren.lx.servant.common.executor.DelayedTask;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class ScheduledExecutor extends ThreadPoolExecutor implements
		ScheduledExecutorService {

	/**
	 * 大体是代表初始化nanoTime
	 */
	final static long startNanos;

	static {
		startNanos = System.nanoTime();
	}

	/**
	 * 任务序号生成器
	 */
	public final static AtomicLong sequence = new AtomicLong(0);

	/**
	 * Returns nanosecond time offset by origin
	 * 
	 */
	public static long now() {
		// Offsetting by startNanos keeps deadlines near zero, so adding a long delay rarely
		// overflows.
		return System.nanoTime() - startNanos;
	}

	/**
	 * 获取当前时间+延迟时间-启动时间的纳秒数 如果延迟时间<=0,则立即执行 否则表示指定延迟时间执行
	 */
	private static long computeDeadline(long delay, TimeUnit unit) {
		long deadlineNanos = now();
		if (delay > 0) {
			deadlineNanos += unit.toNanos(delay);
			// TimeUnit.toNanos saturates at Long.MAX_VALUE, so a huge delay such as Long.MAX_VALUE
			// days wraps the sum negative and is clamped to the latest possible deadline.
			if (deadlineNanos < 0) {
				// 意味着上面有整形溢出了
				deadlineNanos = Long.MAX_VALUE;
			}
		}
		return deadlineNanos;
	}

	// 使用延时任务队列DelayedWorkQueue
	public ScheduledExecutor(int corePoolSize) {
		super(corePoolSize, Integer.MAX_VALUE, 0L, TimeUnit.NANOSECONDS,
				new DelayedWorkQueue());
	}

	/**
	 * Policies for tasks that arrive after shutdown: delayed ones are allowed, periodic ones are
	 * not; canAccept consults them only once isShutdown is true.
	 */
	private volatile boolean acceptDelayed = true;
	private volatile boolean acceptPeriodic;

	public volatile boolean stopped = false;

	/**
	 * 线程池未关闭时总是接收任务；已关闭时按周期任务或延时任务的策略决定
	 * 
	 * @param periodic
	 * @return
	 */
	public boolean canAccept(boolean periodic) {
		return (isAccepting(periodic ? acceptPeriodic : acceptDelayed));
	}

	/**
	 * 判断线程池状态
	 * 
	 * @param running
	 * @return
	 */
	private boolean isAccepting(boolean running) {
		return (!isShutdown()) ? true : running;
	}

	/**
	 * 取消任务，这里未中断线程
	 * 
	 * @param task
	 */
	private void cancelTask(DelayedTask<?> task) {
		task.cancel(false);

	}

	/**
	 * 
	 * 重新添加任务，有可能如果此时线程池已经shutdown则取消task
	 * 
	 * @param task
	 */
	public void requeue(DelayedTask<?> task) {
		if (canAccept(true)) {
			super.getQueue().add(task);
			// Re-checks after adding, so a shutdown that lands between the check and the add still
			// removes and cancels the task; remove here is the override below.
			if (!canAccept(true) && remove(task)) {
				task.cancel(false);
			} else {
				prestartCoreThread();
			}
		}
	}

	/**
	 * 加入队列，若线程池已关闭则取消任务
	 * 
	 * @param task
	 */
	private void enqueue(DelayedTask<?> task) {
		// Checked before adding, so a shut-down pool cancels the task without ever queuing it.
		if (isShutdown()) {
			cancelTask(task);
		} else {
			super.getQueue().add(task);
			if (isShutdown() && !canAccept(task.isPeriodic()) && remove(task)) {
				task.cancel(false);
			} else {
				prestartCoreThread();
			}
		}
	}

	@Override
	public void execute(Runnable command) {
		schedule(command, 0, TimeUnit.NANOSECONDS);
	}

	@Override
	public boolean remove(Runnable task) {
		if (task == null) {
			throw new NullPointerException();
		}

		// A new task wrapper is built for the lookup, so removal depends on how DelayedTask
		// defines equality with the passed runnable.
		long scheduledNanos = computeDeadline(0, TimeUnit.NANOSECONDS);
		return super.remove(new DelayedTask<Void>(this, task, null,
				scheduledNanos));
	}

	@Override
	public ScheduledFuture<?> schedule(Runnable command, long delay,
			TimeUnit unit) {
		if (command == null || unit == null)
			throw new NullPointerException();

		long scheduledNanos = computeDeadline(delay, unit);
		DelayedTask<?> ft = new DelayedTask<Object>(this, command, null,
				scheduledNanos);

		enqueue(ft);

		return ft;
	}

	@Override
	public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay,
			TimeUnit unit) {
		if (callable == null || unit == null) {
			throw new NullPointerException();
		}
		long nanos = computeDeadline(delay, unit);
		DelayedTask<V> t = new DelayedTask<V>(this, callable, nanos);
		enqueue(t);
		return t;
	}

	@Override
	public ScheduledFuture<?> scheduleAtFixedRate(Runnable command,
			long initialDelay, long period, TimeUnit unit) {
		if (command == null || unit == null) {
			throw new NullPointerException();
		}
		if (period <= 0L) {
			throw new IllegalArgumentException();
		}
		// A negative initial delay is clamped to zero; computeDeadline would treat it as immediate
		// anyway.
		if (initialDelay < 0L) {
			initialDelay = 0L;
		}
		long deadline = computeDeadline(initialDelay, unit);
		DelayedTask<?> t = new DelayedTask<Object>(this, command, null,
				deadline, unit.toNanos(period));
		t.self = t;
		enqueue(t);
		return t;
	}

	@Override
	public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command,
			long initialDelay, long delay, TimeUnit unit) {
		if (command == null || unit == null) {
			throw new NullPointerException();
		}
		if (delay <= 0) {
			throw new IllegalArgumentException();
		}
		long deadline = computeDeadline(initialDelay, unit);
		// The delay is passed negated, so a fixed-delay task carries a negative period where
		// scheduleAtFixedRate's is positive.
		DelayedTask<?> t = new DelayedTask<Object>(this, command, null,
				deadline, unit.toNanos(-delay));
		t.self = t;
		enqueue(t);
		return t;
	}

	@Override
	public Future<?> submit(Runnable task) {
		return schedule(task, 0, TimeUnit.NANOSECONDS);
	}

	@Override
	public <T> Future<T> submit(Runnable task, T result) {
		// Executors.callable wraps the runnable so the future yields result once the task has run.
		return schedule(Executors.callable(task, result), 0,
				TimeUnit.NANOSECONDS);
	}

	@Override
	public <T> Future<T> submit(Callable<T> task) {
		return schedule(task, 0, TimeUnit.NANOSECONDS);
	}

}
