/*
 * Process-wide relay that forwards upload progress and failures to each listener in its map.
 * Listeners are keys of a WeakHashMap, so one that is no longer referenced elsewhere can drop out
 * without being removed.
 */
package com.valleren.lx.servant.common.http.progress;

import java.util.Set;
import java.util.WeakHashMap;

public class ProgressNotifier {
    private static final String TAG = ProgressNotifier.class.getSimpleName();
    private static ProgressNotifier instance = null;
    private WeakHashMap<ProgressListener, String> listeners = new WeakHashMap<ProgressListener, String>();
    private String path = "";
    private long progress = 0;

    public static ProgressNotifier getInstance() {
        if (null == instance) {
            // Creation is checked again under a lock on TAG, so concurrent first calls build one
            // instance.
            synchronized (TAG) {
                if (null == instance) {
                    instance = new ProgressNotifier();
                }
            }
        }
        return instance;
    }

    private ProgressNotifier(){}

    public void notifyFailure(String path) {
        this.path = path;
        Set<ProgressListener> list;
        synchronized (listeners) {
            list = listeners.keySet();
        }
        for (ProgressListener l : list) {
            l.onFailure(this.path);
        }
    }

    public void notifyProgress(String path, long progress) {
        // The latest path and percent are kept in fields before each listener is called with them.
        this.path = path;
        this.progress = progress;
        Set<ProgressListener> list;
        synchronized (listeners) {
            list = listeners.keySet();
        }
        if (list != null) {
            for (ProgressListener progressListener : list) {
                progressListener.onProgress(this.path, this.progress);
            }
        }
    }
}
