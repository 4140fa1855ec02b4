/*
 * Holds download tasks in a set sorted by DownloadTask's ordering. There is at most one task per
 * URL, found by linear search. Re-adding a URL removes and reinserts the existing task, so its
 * place in the order is computed again.
 */
package com.valleren.lx.servant.common.http.download;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Download job list
 */
class JobList extends TreeSet<DownloadTask> {
	private static final long serialVersionUID = 2281795450637893279L;
	final HttpDownloader downloader;

	JobList(HttpDownloader downloader) {
		super();
		this.downloader = downloader;
	}

	/**
	 * Removing the task before the caller re-adds it lets the TreeSet place it again after its
	 * ordering may have changed. The path is used only when a new task is created.
	 */
	private DownloadTask newOrGet(String url, String path) {

		DownloadTask job = get(url);
		if (job != null)
			remove(job); // Remove for repositioning
		else
			job = new DownloadTask(downloader, url, path);
		return job;
	}

	public DownloadTask add(String url, String path) {
		return add(url, path, null);
	}

	public DownloadTask add(String url, String path, DownloadListener listener) {
		DownloadTask job = newOrGet(url, path);
		if (listener != null)
			job.addListener(listener);
		add(job);
		return job;
	}

	@Override
	public boolean add(DownloadTask job) {

		return super.add(job);
	}

	/**
	 * The task goes back into the set in finally, even if opening the stream throws.
	 */
	public InputStream addStream(String url, String path, long beginPosition)
			throws IOException {
		DownloadTask job = newOrGet(url, path);
		try {
			return job.openStream(beginPosition);
		} finally {
			add(job);
		}
	}

	/**
	 * Scans linearly, because the set is ordered by the tasks' own ordering rather than by URL.
	 */
	public DownloadTask get(String url) {
		for (Iterator<DownloadTask> i = iterator(); i.hasNext();) {
			DownloadTask job = i.next();
			if (job.url.equals(url))
				return job;
		}
		return null;
	}
}
