/*
 * Creates threads for the shared pool, each named with a running number that starts at 1, so every
 * thread gets a distinct name.
 */
package com.valleren.media;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCount = new AtomicInteger(1);

    public Thread newThread(Runnable r) {
        return new Thread(r, "ImageChooserAsync #" + threadCount.getAndIncrement());
    }
}
