/*
 * Downloads one URL into a local uri in bursts on the DownloadThread, and yields when another task
 * becomes head of downloader.jobs, which is guarded by downloader.worker. run reads chunks and
 * reports progress until the data ends (finish) or the task is no longer first. In that second
 * case it releases the connection but stays queued. A content URI skips downloading and is handed
 * straight to StreamListeners by complete(). Finish, fail and complete all end in release(), which
 * removes the task from jobs and drops the connection.
 */
package com.valleren.lx.servant.common.http.download;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.HashUtils;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.http.HttpManager;
import com.valleren.lx.servant.common.http.ResumableDownload;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class DownloadTask implements Comparable, Runnable {
	final HttpDownloader downloader;
	private boolean streaming;
	private long lastAccess;
	private List<DownloadListener> listeners = new ArrayList<DownloadListener>();
	private int progress = 0;
	private ResumableDownload connection;
	private boolean localUri;
	private String uri;
	String url;

	public DownloadTask(HttpDownloader downloader, String url, String uri) {
		this.downloader = downloader;
		this.streaming = false;
		this.lastAccess = 0;
		this.localUri = HttpDownloader.isContentUri(url);
		this.url = url;
		this.uri = uri;
		this.connection = HttpManager.getInstance().createDownload(url, uri);
	}

	private void stopStreamingIfIdle() {
		if (streaming) {
			// Once a streamed task has no pending data it clears streaming, which changes its rank
			// in compareWith.
			if (!connection.hasData()) {
				streaming = false;
				LogUtil.debug(HttpDownloader.TAG, "Streaming stopped");
				// Re-insert so the queue re-sorts this task
				synchronized (downloader.worker) {
					downloader.jobs.remove(this);
					downloader.jobs.add(this);
				}
			}
		}
	}

	private void fail(final Exception e) {
		try {
			connection.cancel();
		} catch (Exception e1) {
			LogUtil.debug(HttpDownloader.TAG,
					"abort exception " + e1.toString());
		}
		// release() runs before listeners hear of the error, so the task is already out of jobs.
		release();

		LogUtil.debug(HttpDownloader.TAG,
				"Fail + " + url + " " + e.toString());
		for (final DownloadListener listener : listeners) {
			listener.onError(url, e);
		}
		downloader.notifyError(url, e);
	}

	private void complete() {
		release();
		LogUtil.debug(HttpDownloader.TAG, "Complete load " + url);
		try {
			for (final DownloadListener listener : listeners) {
				// Only a StreamListener can take the content; other listeners get an error.
				if (!(listener instanceof StreamListener)) {
					listener.onError(url, new ClassCastException(listener.getClass().getName()));
					continue;
				}
				// If the content uri cannot be opened, the FileNotFoundException ends the loop, so
				// later listeners get no call.
				AssetFileDescriptor afd = ServantUtils.getContext()
						.getContentResolver()
						.openAssetFileDescriptor(Uri.parse(uri), "r");
				try {
					StreamListener streamListener = (StreamListener) listener;
					streamListener.onStream(afd.createInputStream());
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					afd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	private boolean isHeadOfQueue(long start) {
		boolean ret = true;
		// For the first 10 ms after start the task keeps running without taking the lock. After
		// that it continues only while it is identically jobs.first().
		if (System.currentTimeMillis() - start < 10) {
		} else {
			synchronized (downloader.worker) {
				ret = downloader.jobs.first() == this;
			}
		}
		return ret;
	}

	private void updateProgress() {
		int newProgress = connection.getProgress();
		// Listeners are notified only when the percentage actually changes.
		if (newProgress != progress) {
			progress = newProgress;
			for (final DownloadListener listener : listeners) {
				listener.onProgress(url, progress);
			}
			downloader.notifyProgress(url, progress);
		}
	}

	private void finish() {
		try {
			LogUtil.debug(HttpDownloader.TAG,
					"complete and size is: " + connection.getTotalLength());
			// The connection is released here and again inside release(). Failures here are only
			// logged.
			connection.release();
		} catch (Exception e) {
			LogUtil.debug(HttpDownloader.TAG,
					"disconnect exception " + e.toString());
		}
		release();
		
		final File file = new File(uri);
		for (final DownloadListener listener : listeners) {
			listener.onComplete(url, file);
		}
		downloader.notifyProgress(url, 100);
	}

	private void release() {
		if (connection != null) {
			try {
				connection.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		synchronized (downloader.worker) {
			downloader.jobs.remove(this);
		}
		connection = null;
	}

	public int compareWith(DownloadTask another) {
		int result = 1;

		// A streaming task compares greater than a non-streaming one. Otherwise the later
		// lastAccess compares greater, with url and then uri as tie-breakers. So only tasks with
		// the same url and uri compare equal, which matches equals.
		if (streaming && !another.streaming) {
		} else if (!streaming && another.streaming) {
			result = -1;
		} else if (lastAccess > another.lastAccess) {
		} else if (lastAccess < another.lastAccess) {
			result = -1;
		} else {
			// Same access time: order by url
			result = url.compareTo(another.url);
			if (result == 0) {
				// Then by local uri
				result = uri.compareTo(another.uri);
			}
		}
		return result;
	}

	public InputStream openStream(long pos) throws IOException {
		LogUtil.debug(HttpDownloader.TAG, "stream and pos is: " + pos);
		final InputStream is = connection.openStream(pos);
		// streaming is set only after the stream opens, so a failed open leaves the ranking
		// unchanged.
		streaming = true;
		return is;
	}

	public void addListener(DownloadListener listener) {
		listeners.add(listener);
		// lastAccess is one of compareWith's ranking keys.
		lastAccess = System.currentTimeMillis();
	}

	@Override
	public int compareTo(final Object another) {
		return compareWith((DownloadTask) another);
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = true;
		if (this == obj) {
			result = true;
		} else if (obj == null) {
			result = false;
		} else if (getClass() != obj.getClass()) {
			result = false;
		} else {
			final DownloadTask other = (DownloadTask) obj;
			if (uri == null ? other.uri != null : !uri.equals(other.uri)) {
				result = false;
			} else if (url == null) {
				if (other.url != null) {
					result = false;
				}
			} else if (!url.equals(other.url)) {
				result = false;
			}
		}

		return result;
	}

	@Override
	public int hashCode() {
		return HashUtils.hash(HashUtils.hash(23, url), uri);
	}

	@Override
	public void run() {
		try {
			if (localUri == true) {
				// complete() calls release(), which sets connection to null, so the check below
				// ends run for a content URI.
				complete();
			}

			if (connection == null) {
				return;
			}
			LogUtil.debug(HttpDownloader.TAG, "Start load " + url + " "
					+ connection.getProgress() + "%/"
					+ connection.getTotalLength() + " and openStream is: "
					+ streaming);

			connection.download();

			long start = System.currentTimeMillis();
			updateProgress();
			// A false from readChunk is treated as the end of the data and leads to finish().
			while (isHeadOfQueue(start)) {
				if (!connection.readChunk()) {
					finish();
					return;
				} else {
					updateProgress();
				}
				stopStreamingIfIdle();
			}
			// We were suspended
			LogUtil.debug(HttpDownloader.TAG, "Suspend load " + url + " "
					+ connection.getProgress() + "%");
			// Only the connection is released here. The task stays in jobs, so DownloadThread
			// picks it up again when it returns to the head.
			connection.release();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception cancels the connection and reports the error through fail().
			fail(e);
		}
	}
}
