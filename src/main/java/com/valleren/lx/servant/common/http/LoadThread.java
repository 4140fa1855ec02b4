/*
 * Worker thread that takes tasks from either the local or the HTTP queue and loads each bitmap
 * through the loader, making up to three attempts. It records the outcome in a CacheEntry and
 * posts a DeliverRunnable to the handler while the task is alive and its view still exists.
 * Threads share entries through the cache, and only an IDLE entry is fetched.
 */
package com.valleren.lx.servant.common.http;

import android.graphics.Bitmap;
import android.os.Process;

import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.http.download.ImageCache;

class LoadThread extends Thread {

    final PhotoLoader loader;

    private boolean stopped = false;

    private boolean useLocalQueue;

    LoadThread(PhotoLoader loader, boolean useLocalQueue, String name) {
        super(name);
        this.loader = loader;
        this.useLocalQueue = useLocalQueue;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (!stopped) {
            Bitmap bitmap = null;
            int time = 0;
            try {
                LoadTask task = null;
                if (useLocalQueue) {
                    task = loader.localQueue.take();
                } else {
                    task = loader.httpQueue.take();
                }
                String cacheKey = task.url;
                CacheEntry cacheEntry = loader.cache.get(cacheKey);
                // A URL not yet cached gets a fresh IDLE entry, which enters the cache only once a
                // bitmap loads.
                if (cacheEntry == null) {
                    cacheEntry = new CacheEntry();
                }

                // For any other state no fetch happens, so bitmap stays null and time stays 0,
                // which marks the entry DONE below.
                if (cacheEntry.state == CacheEntry.IDLE) {
                    cacheEntry.state = CacheEntry.LOADING;

                    // time counts attempts. After three attempts without a bitmap, time is 3 at
                    // the break, and the FAIL check below relies on that; a dead task breaks
                    // earlier with time under 3.
                    for (time = 0; bitmap == null && !stopped; time++) {
                        boolean alive = loader.isTaskAlive(task);
                        if (PhotoLoader.DEBUG) {
                            LogUtil.info(PhotoLoader.TAG, "do loading:" + task.url);
                        }
                        // 最多尝试3次, 任务已经不存在时就不要再去抓图片了
                        if (time >= 3) {
                            break;
                        }
                        if (!alive) {
                            break;
                        }
                        try {
                            bitmap = loader.loadBitmap(cacheKey, task, cacheEntry);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            loader.clearCache();

                            Thread.sleep(200);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (bitmap != null) {
                    cacheEntry.bitmap = bitmap;// 直接写入缓存
                    loader.addToCache(cacheKey, cacheEntry);
                }

                // Only exhausting all three attempts sets FAIL; a null bitmap from an early break
                // or a skipped fetch leaves DONE.
                if (time >= 3 && bitmap == null) {
                    cacheEntry.state = CacheEntry.FAIL;
                } else {
                    cacheEntry.state = CacheEntry.DONE;
                }

                // This timestamp feeds CacheCleaner's one-minute idle check.
                cacheEntry.timestamp = System.currentTimeMillis();

                if (loader.isTaskAlive(task)) {

                    final ImageCache imageView = task.viewRef.get();
                    if (imageView == null) {
                        continue;
                    }
                    if (stopped) {
                        continue;
                    }

                    String cook = task.url;
                    int pos = task.priority;

                    loader.handler.post(new DeliverRunnable(this, cacheEntry,
                            bitmap, imageView, cook, pos));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
