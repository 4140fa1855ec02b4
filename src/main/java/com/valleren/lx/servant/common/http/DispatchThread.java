/*
 * Background thread that takes tasks from the loader's blocking task queue and classifies each URL
 * through the loader. It routes HTTP tasks to the HTTP queue and every other type to the local
 * queue, from which LoadThreads consume them.
 */
package com.valleren.lx.servant.common.http;

import android.os.Process;

class DispatchThread extends Thread {

    final PhotoLoader loader;

    private boolean paused = false;

    public DispatchThread(PhotoLoader loader, String name) {
        super(name);
        this.loader = loader;
    }

    @Override
    public void run() {

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {

            synchronized (this) {
                // While paused, the thread waits on its own monitor; the flag is rechecked after
                // every wake-up, so only a notify with paused false lets it continue.
                while (paused) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                LoadTask task = loader.taskQueue.take();
                String url = task.url;
                task.urlType = loader.getUrlType(url, task);
                PhotoLoader.UrlType urlType = task.urlType;

                if (PhotoLoader.UrlType.HTTP != urlType) {
                    loader.localQueue.offer(task);
                } else {
                    loader.httpQueue.offer(task);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
                loader.taskQueue.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
