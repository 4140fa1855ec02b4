/*
 * Runs one shared downloader. The single instance starts a DownloadWorker thread, and download
 * queues a DownloadJob in jobs and then wakes the worker through its monitor. Jobs are found by
 * web URL, and each one is created with a file key from resolveKey. Registered callbacks are held
 * as WeakHashMap keys, so the map does not keep them alive.
 */
package com.valleren.lx.common.http.download;

import com.valleren.lx.common.util.UrlHasher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

public class HttpDownloader {

	private static HttpDownloader instance;

	private WeakHashMap<DownloadCallback, String> callbacks;

	static final String TAG = HttpDownloader.class.getSimpleName();

	DownloadWorker worker = null;

	JobList jobs = new JobList();

	private HttpDownloader() {
		callbacks = new WeakHashMap<DownloadCallback, String>();
		worker = new DownloadWorker(this);
		worker.start();
	}

	public static HttpDownloader getInstance() {
		// Double-checked creation; the constructor starts the worker thread, so it runs only once.
		if (instance == null)
			synchronized (TAG) {
				if (instance == null) {
					instance = new HttpDownloader();
				}
			}
		return instance;
	}

	public static String resolveKey(String url) {
		// Existing local paths and content: URIs are used as their own key; other URLs are
		// replaced by their hash.
		if (fileExists(url) || isContentUri(url))
			return url;
		return hashUrl(url);
	}

	private void notifyProgress(String url, int percent) {
		Set<DownloadCallback> c;
		synchronized (callbacks) {
			// Only the key-set view is fetched under the lock; iteration runs outside it.
			c = callbacks.keySet();
		}
		if (c != null)
			for (DownloadCallback callback : c) {
				callback.onProgress(url, percent);
			}
	}

	private void notifyError(String url, Exception e) {
		Set<DownloadCallback> c;
		synchronized (callbacks) {
			c = callbacks.keySet();
		}
		if (c != null)
			for (DownloadCallback callback : c)
				callback.onError(url, e);
	}

	public static String hashUrl(String webUrl) {
		return UrlHasher.hash(webUrl);
	}

	static boolean isContentUri(String source) {
		return source.startsWith("content:");
	}

	private static boolean fileExists(String path) {
		return new File(path).exists();
	}

	public void download(String webUrl, DownloadCallback callback) {
		String filePath = resolveKey(webUrl);
		// Adding under the worker's monitor is what allows worker.notify() to be called here.
		synchronized (worker) {
			jobs.add(webUrl, filePath, callback);
			worker.notify();
		}

	}

	class JobList extends TreeSet<DownloadJob> {
		private static final long serialVersionUID = 2281795450637893279L;

		JobList() {
			super();
		}

		private DownloadJob newOrGet(String webUrl, String filePath) {
			DownloadJob j = get(webUrl);
			// An existing job is taken out so the caller can re-add it after changing it, which
			// lets the TreeSet place it again by its ordering.
			if (j != null)
				remove(j);
			else
				j = new DownloadJob(HttpDownloader.this, webUrl, filePath);
			return j;
		}

		public DownloadJob add(String webUrl, String filePath) {
			return add(webUrl, filePath, null);
		}

		public DownloadJob add(String webUrl, String filePath, DownloadCallback callback) {
			DownloadJob j = newOrGet(webUrl, filePath);
			if (callback != null)
				j.addCallback(callback);
			add(j);
			return j;
		}

		@Override
		public boolean add(DownloadJob job) {
			return super.add(job);
		}

		public InputStream addStream(String webUrl, String filePath, long startOffset) throws IOException {
			DownloadJob j = newOrGet(webUrl, filePath);
			try {
				return j.openStream(startOffset);
			} finally {
				// The job is re-added even when opening the stream throws.
				add(j);
			}
		}

		public DownloadJob get(String webUrl) {
			for (Iterator<DownloadJob> i = iterator(); i.hasNext();) {
				DownloadJob j = i.next();
				// A linear scan matching on URL, independent of the set's ordering.
				if (j.url.equals(webUrl))
					return j;
			}
			return null;
		}
	}

}
