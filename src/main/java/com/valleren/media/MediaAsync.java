package com.valleren.media;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Task base class with three lifecycle states. Results arrive through InternalHandler, which calls
 * finish for message 1 and onProgressUpdate for message 2.
 */
public abstract class MediaAsync <Params, Progress, Result> {
    /**
     * Status indicates the current state of the task.
     */
    public enum Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that {@link MediaAsync#onPostExecute} has finished.
         */
        FINISHED, }

    /**
     * Exactly one of onCancelled or onPostExecute runs. FINISHED is set only after that callback
     * returns.
     */
    final void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        mStatus = Status.FINISHED;
    }

    /**
     * Does nothing by default; invoked by {@link #onCancelled(Object)}.
     */
    protected void onPreExecute() {
    }

    /**
     * Runs when the task has finished and was not cancelled.
     *
     * @param result The result of the operation.
     *
     * @see #onCancelled(Object)
     */
    @SuppressWarnings({"UnusedDeclaration"})
    protected void onPostExecute(Result result) {
    }

    /**
     * Receives the progress values posted to the handler.
     *
     * @param values The values indicating progress.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * Runs instead of {@link #onPostExecute} when the task was cancelled.
     * The default implementation invokes {@link #onPreExecute()} and
     * ignores the result.
     *
     * @param result The result, if any, can be null
     *
     * @see #isCancelled()
     */
    protected void onCancelled(Result result) {
        onPreExecute();
    }

    // a counting thread factory
    private static final ThreadFactory sThreadFactory = new AsyncThreadFactory();

    /**
     * With the queue bounded at 10, tasks beyond the 5 core threads wait in the queue. Once 10 are
     * waiting, new threads are added up to 128, and past that execute throws
     * RejectedExecutionException. Idle threads above the core count end after 1 second.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(10);

    /**
     * An {@link Executor} that can be used to execute tasks in parallel.
     */
    public static final Executor THREAD_POOL_EXECUTOR =
            new ThreadPoolExecutor(5, 128, 1,
                    TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);

    /**
     * An {@link Executor} that executes tasks one at a time in serial
     * order.  This serialization is global to a particular process.
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * One handler shared by all tasks, created when the class loads, so it binds to the looper of
     * the thread that first uses this class.
     */
    private static final InternalHandler sHandler = new InternalHandler();

    /**
     * volatile so a change of default executor is seen by every thread.
     */
    private static volatile Executor sDefaultExecutor = SERIAL_EXECUTOR;


    private volatile MediaAsync.Status mStatus ;

    private final AtomicBoolean mCancelled = new AtomicBoolean();

    public final boolean isCancelled() {
        return mCancelled.get();
    }

}
