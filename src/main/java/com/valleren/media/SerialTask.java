/*
 * Wraps a task so that the executor starts the next one when it ends, even if it throws, which
 * keeps the serial chain going.
 */
package com.valleren.media;

class SerialTask implements Runnable {
    final Runnable runnable;
    final SerialExecutor executor;
    SerialTask(SerialExecutor executor,Runnable r){
        this.executor=executor;
        this.runnable=r;
    }

    public void run() {
        try {
            runnable.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
