/*
 * Every downloader event is posted to the loader's handler and delivered only if the callback has
 * not been cancelled. Decoding and caching happen on the thread that reports completion, before
 * the post, so the result is cached even when no one wants it any more.
 */
package com.valleren.lx.servant.common.http.download;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * ObjLoader 的一次加载：交给 HttpDownloader 下载到缓存文件，文件用 loader 解码后放进缓存，
 * 进度和结果在主线程交给回调（已取消的回调不再收到）。
 */
class LoadTask<T> implements DownloadListener {

	/**
	 * Weak keys let a callback that is no longer referenced fall out by itself. The map is
	 * synchronized because cancel and the delivery checks run on different threads.
	 */
	private static final Map<LoadCallback<?>, Boolean> cancelled = Collections
			.synchronizedMap(new WeakHashMap<LoadCallback<?>, Boolean>());

	final ObjLoader<T> loader;
	final LoadCallback<T> callback;
	final String uri;

	LoadTask(ObjLoader<T> loader, LoadCallback<T> callback, String uri) {
		this.loader = loader;
		this.callback = callback;
		this.uri = uri;
	}

	static void cancel(LoadCallback<?> callback) {
		cancelled.put(callback, Boolean.TRUE);
	}

	void execute() {
		// Starting a load clears any earlier cancel of the same callback, so a reused callback
		// receives this load's results.
		cancelled.remove(callback);
		HttpDownloader.getInstance().enqueue(uri, this);
	}

	private boolean wanted() {
		// Checked on the handler thread at delivery time, so a cancel made after the post but
		// before the post runs still suppresses the event.
		return !cancelled.containsKey(callback);
	}

	@Override
	public void onProgress(String url, final int percent) {
		loader.handler.post(new Runnable() {
			@Override
			public void run() {
				if (wanted()) {
					// Passes the stored uri, not the url that the downloader reports.
					callback.onProgress(uri, percent);
				}
			}
		});
	}

	@Override
	public void onComplete(String url, File local) {
		final T obj = loader.decodeFile(local);
		if (obj != null) {
			loader.cache.put(uri, obj);
		}
		loader.handler.post(new Runnable() {
			@Override
			public void run() {
				if (wanted()) {
					// A null decode result is reported as an error with no exception.
					if (obj == null) {
						callback.onError(uri, null);
					} else {
						callback.onComplete(uri, obj);
					}
				}
			}
		});
	}

	@Override
	public void onError(String url, final Exception e) {
		loader.handler.post(new Runnable() {
			@Override
			public void run() {
				if (wanted()) {
					callback.onError(uri, e);
				}
			}
		});
	}
}
