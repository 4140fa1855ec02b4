/*
 * Hands a loader thread's result to its ImageCache target on the handler. A loaded bitmap is
 * saved; a failure deletes the stored file; an empty result that is not a failure resets the entry
 * and requests the load again.
 */
package com.valleren.lx.servant.common.http;

import android.graphics.Bitmap;

import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.http.download.ImageCache;

class DeliverRunnable implements Runnable {

    final LoadThread owner;

    final CacheEntry entry;
    final Bitmap bitmap;
    final ImageCache view;
    final String url;
    final int position;

    DeliverRunnable(LoadThread owner, CacheEntry entry, Bitmap bitmap,
                    ImageCache view, String url, int position) {
        this.owner = owner;
        this.entry = entry;
        this.bitmap = bitmap;
        this.view = view;
        this.url = url;
        this.position = position;
    }

    @Override
    public void run() {

        if (entry.state != CacheEntry.FAIL && bitmap != null) {
            view.setMaxSize(entry.users);
            LogUtil.info(PhotoLoader.TAG, "type: " + entry.users);
            view.saveBitmap(bitmap, false, url);
        }

        // State returns to IDLE in both branches because LoadThread only starts a fetch for an
        // entry in IDLE.
        if (bitmap == null) {
            if (entry.state == CacheEntry.FAIL) {
                view.deleteFile(url);
                entry.state = CacheEntry.IDLE;
            } else {
                entry.state = CacheEntry.IDLE;
                // 重新处理
                owner.loader.requestLoad(view, url, position);
            }
        }
    }
}
