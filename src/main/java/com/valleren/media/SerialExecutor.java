/*
 * Runs submitted tasks one at a time, in submission order, on the shared thread pool. Each task is
 * wrapped so that, when it ends, the next queued task starts.
 */
package com.valleren.media;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

class SerialExecutor implements Executor {
    final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
    Runnable active;

    protected synchronized void scheduleNext() {
        if ((active = tasks.poll()) != null) {
            MediaAsync.THREAD_POOL_EXECUTOR.execute(active);
        }
    }

    public synchronized void execute(final Runnable r) {
        tasks.offer(new SerialTask(this,r));
        if (active == null) {
            scheduleNext();
        }
    }
}
