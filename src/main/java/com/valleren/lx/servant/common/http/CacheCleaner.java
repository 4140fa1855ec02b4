/*
 * Evicts finished image entries that have gone unused for over a minute from the loader's cache.
 * It runs on the loader's handler and reposts itself every 50000 ms, so one run keeps the cycle
 * going.
 */
package com.valleren.lx.servant.common.http;

import com.valleren.lx.servant.common.core.LogUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 清理超过一分钟未使用的缓存, 每50秒执行一次
 */
class CacheCleaner implements Runnable {

    final PhotoLoader loader;

    CacheCleaner(PhotoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Drops any pending post of this runnable, so an extra manual run does not leave two
        // cleaning cycles queued.
        loader.handler.removeCallbacks(this);
        long now = System.currentTimeMillis();
        boolean gc = false;
        Set<String> keysCopy = new HashSet<String>(loader.cache.snapshot().keySet());
        for (String url : keysCopy) {
            CacheEntry cacheEntry = loader.cache.get(url);
            if (cacheEntry != null && cacheEntry.state == CacheEntry.DONE) {
                long sLast = now - cacheEntry.timestamp;
                // Only DONE entries age out, while IDLE, LOADING and FAIL entries stay whatever
                // their timestamp. For example, an entry stamped 61 s ago is removed and one
                // stamped 59 s ago is kept.
                if (sLast > 60 * 1000) {
                    loader.cache.remove(url);
                    if (PhotoLoader.DEBUG) {
                        LogUtil.debug(PhotoLoader.TAG, "removed not used cache:" + url);
                    }
                    gc = true;
                }
            }

        }
        if (gc) {
            System.gc();
        }

        if (PhotoLoader.DEBUG) {
            float memsize = (float) loader.cache.size() / 1024 / 1024;
            LogUtil.debug(PhotoLoader.TAG, "cache size is:" + memsize);
        }
        loader.handler.postDelayed(CacheCleaner.this, 50000L);
    }

}
