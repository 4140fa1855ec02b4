/*
 * Runs one background DownloadThread that serves a shared JobList. enqueue maps a URL to a cache
 * file name, adds or updates the job while holding the worker's monitor, and notifies that
 * monitor. Listeners are kept as keys of a WeakHashMap, so the map alone does not keep them
 * reachable. notifyProgress and notifyError call every listener in it.
 */
package com.valleren.lx.servant.common.http.download;

import com.valleren.lx.servant.common.core.HashUtil;

import java.io.File;
import java.util.Set;
import java.util.WeakHashMap;

public class HttpDownloader {

	static final String TAG = HttpDownloader.class.getSimpleName();
	private static HttpDownloader instance;
	DownloadThread worker;
	JobList jobs;
	private WeakHashMap<DownloadListener, String> listeners;

	private HttpDownloader() {
		listeners = new WeakHashMap<DownloadListener, String>();
		worker = null;
		jobs = new JobList(this);
		worker = new DownloadThread(this);
		worker.start();

	}

	public static HttpDownloader getInstance() {
		if (instance == null) {
			// Double-checked creation that locks on the TAG string. The constructor starts the
			// worker thread, so this happens once for the shared instance.
			synchronized (TAG) {
				if (instance == null)
					instance = new HttpDownloader();
			}
		}
		return instance;
	}

	/**
	 * Existing local paths and content: URIs pass through unchanged. Any other URL becomes its
	 * hash, which serves as the cache file name.
	 */
	public static String normalizePath(String url) {
		return (isLocalFile(url) || isContentUri(url)) ? url
				: getCacheFileName(url);
	}

	void notifyProgress(String path, int progress) {

		Set<DownloadListener> listens = null;
		synchronized (listeners) {
			// keySet returns a view backed by the map, not a copy.
			listens = listeners.keySet();
		}
		if (listens != null) {

			for (DownloadListener listener : listens) {
				listener.onProgress(path, progress);
			}
		}
	}

	void notifyError(String path, Exception error) {
		Set<DownloadListener> listens = null;
		synchronized (listeners) {
			listens = listeners.keySet();
		}

		if (listens != null) {

			for (DownloadListener listener : listens) {

				listener.onError(path, error);
			}
		}
	}

	public static String getCacheFileName(String resurl) {
		return HashUtil.hash(resurl);
	}

	private static boolean isLocalFile(String asset) {
		return new File(asset).exists();
	}

	static boolean isContentUri(String asset) {
		return asset.startsWith("content:");
	}

	/**
	 * The job is added while holding the worker's monitor, which notify requires.
	 */
	public void enqueue(String remotePath, DownloadListener listener) {
		String cacheFileName = normalizePath(remotePath);
		synchronized (worker) {
			jobs.add(remotePath, cacheFileName, listener);
			worker.notify();
		}
	}
}
