/*
 * Wraps a Runnable or Callable as a FutureTask that carries a trigger time on ScheduledExecutor's
 * nanosecond clock, so the executor's queue can order it and hand it out once its delay reaches
 * zero. Ordering combines the wrapped task's priority, the trigger time and a creation sequence
 * number from a counter shared with the executor. A periodic task runs with runAndReset, moves its
 * own trigger time forward and puts itself back through the executor's requeue.
 */
package com.valleren.lx.servant.common.executor;

import com.valleren.lx.servant.common.core.ScheduledExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DelayedTask<V> extends FutureTask<V> implements Prioritized, ScheduledFuture<V> {
    /**
     * Zero means one-shot; a positive value is a fixed rate and a negative value is a fixed delay
     * of its magnitude, e.g. period -500 run at now 1000 gives a new trigger time of 1500.
     */
    private final long period;
    /**
     * Taken once at construction, so when two trigger times are equal the task created first sorts
     * first.
     */
    private final long sequence;
    private Prioritized prioritizedTask = null;
    final ScheduledExecutor executor;
    private long triggerTime;
    public DelayedTask<?> self = this;
    /**
     * cancel asks the executor to remove this task only while this value is non-negative.
     */
    public int heapIndex;
    String description = null;

    public DelayedTask(ScheduledExecutor executor, Runnable r, V result, long triggerTime) {
        super(r, result);
        this.executor = executor;
        description = r.getClass().toString();
        this.triggerTime = triggerTime;
        this.period = 0L;
        this.sequence = ScheduledExecutor.sequence.getAndIncrement();

        // Priority is read from the wrapped task on each call; tasks that don't implement
        // Prioritized report 0.
        if (r instanceof Prioritized) {
            this.prioritizedTask = (Prioritized) r;
        }
    }

    public DelayedTask(ScheduledExecutor executor, Runnable r, V result, long triggerTime, long period) {
        super(r, result);
        this.executor = executor;
        description = r.getClass().toString();
        this.triggerTime = triggerTime;
        this.period = period;
        this.sequence = ScheduledExecutor.sequence.getAndIncrement();

        if (r instanceof Prioritized) {
            this.prioritizedTask = (Prioritized) r;
        }
    }

    public DelayedTask(ScheduledExecutor executor, Callable<V> callable, long triggerTime) {
        super(callable);
        this.executor = executor;
        description = callable.getClass().toString();
        this.triggerTime = triggerTime;
        this.period = 0L;
        this.sequence = ScheduledExecutor.sequence.getAndIncrement();

        if (callable instanceof Prioritized) {
            this.prioritizedTask = (Prioritized) callable;
        }

    }

    // A positive period advances from the previous trigger time; a negative one restarts from now.
    private void reschedule() {
        // Example: period 100 and trigger time 1000 give 1100 however late the run finished.
        long p = this.period;
        if (p > 0L)
            this.triggerTime += p;
        else
            this.triggerTime = ScheduledExecutor.now() - p;
    }

    // Expired tasks are ordered by priority first, then by trigger time and submission order.
    public int compareWith(Delayed delayed) {
        if (delayed == this)
            return 0;

        // When both tasks are due, the lower priority value sorts first, e.g. priorities 1 and 3
        // give -1.
        if (delayed instanceof Prioritized) {
            if (this.getDelay(TimeUnit.NANOSECONDS) <= 0
                    && delayed.getDelay(TimeUnit.NANOSECONDS) <= 0) {
                if (this.getPriority() < ((Prioritized) delayed).getPriority())
                    return -1;
                if (this.getPriority() > ((Prioritized) delayed).getPriority())
                    return 1;
            }
        } else {
            // A due task with positive priority sorts after any task that isn't Prioritized,
            // whatever their trigger times.
            if (this.getPriority() > 0
                    && this.getDelay(TimeUnit.NANOSECONDS) <= 0) {
                return 1;
            }
        }

        // Ties on trigger time fall to the sequence, e.g. sequences 5 and 7 give -1; two distinct
        // tasks never compare as 0 here.
        if (delayed instanceof DelayedTask<?>) {
            DelayedTask<?> x = (DelayedTask<?>) delayed;
            long diff = this.triggerTime - x.triggerTime;
            if (diff < 0)
                return -1;
            else if (diff <= 0 && this.sequence < x.sequence)
                return -1;
            else
                return 1;
        } else {
            // Both delays are clamped at 0, so two due tasks reach 0 here.
            long diff = this.getDelay(TimeUnit.NANOSECONDS) - delayed.getDelay(TimeUnit.NANOSECONDS);
            return (diff == 0 ? 0 : ((diff < 0) ? -1 : 1));
        }
    }

    public boolean isExpired() {
        return this.getDelay(TimeUnit.NANOSECONDS) <= 0;
    }

    @Override
    public int getPriority() {
        return prioritizedTask != null ? prioritizedTask.getPriority() : 0;
    }

    public boolean isPeriodic() {
        return this.period != 0;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        // Removal happens only after a successful cancel while the executor is stopped.
        if (cancelled && executor.stopped && this.heapIndex >= 0)
            executor.remove(this);
        return cancelled;
    }

    @Override
    public int compareTo(Delayed o) {
        return compareWith(o);
    }

    @Override
    public long getDelay(TimeUnit unit) {
        long delay = triggerTime - ScheduledExecutor.now();
        // Past-due tasks report 0 rather than a negative delay, which isExpired relies on.
        return (delay > 0L) ? unit.convert(delay, TimeUnit.NANOSECONDS) : 0L;
    }

    @Override
    public void run() {
        boolean periodic = isPeriodic();
        // The executor decides by the periodic flag whether the task may still run; a refused task
        // is cancelled without running.
        if (!this.executor.canAccept(periodic))
            this.cancel(false);
        else if (!periodic)
            super.run();
        else if (super.runAndReset()) {
            this.reschedule();
            this.executor.requeue(self);
        }
    }

    @Override
    public String toString() {
        return description;
    }
}
