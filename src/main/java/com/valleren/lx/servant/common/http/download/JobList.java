package com.valleren.lx.servant.common.http.download;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Download job list
 */
class JobList extends TreeSet<DownloadJob> {
	private static final long serialVersionUID = 2281795450637893279L;
	final HttpDownloader downloader;

	JobList(HttpDownloader downloader) {
		super();
		this.downloader = downloader;
	}

	private DownloadJob newOrGet(String url, String path) {

		DownloadJob job = get(url);
		if (job != null)
			remove(job); // Remove for repositioning
		else
			job = new DownloadJob(downloader, url, path);
		return job;
	}

	public DownloadJob add(String url, String path) {
		return add(url, path, null);
	}

	public DownloadJob add(String url, String path, DownloadListener listener) {
		DownloadJob job = newOrGet(url, path);
		if (listener != null)
			job.addListener(listener);
		add(job);
		return job;
	}

	@Override
	public boolean add(DownloadJob job) {

		return super.add(job);
	}

	public InputStream addStream(String url, String path, long beginPosition)
			throws IOException {
		DownloadJob job = newOrGet(url, path);
		try {
			return job.openStream(beginPosition);
		} finally {
			add(job);
		}
	}

	public DownloadJob get(String url) {
		for (Iterator<DownloadJob> i = iterator(); i.hasNext();) {
			DownloadJob job = i.next();
			if (job.url.equals(url))
				return job;
		}
		return null;
	}
}
