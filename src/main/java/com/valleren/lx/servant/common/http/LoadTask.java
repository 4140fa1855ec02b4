/*
 * One image request: a URL, a weakly held target view, a priority and target dimensions. Tasks are
 * ordered by priority and compared for equality by target view.
 */
package com.valleren.lx.servant.common.http;

import com.valleren.lx.servant.common.http.download.ImageCache;

import java.lang.ref.WeakReference;

class LoadTask implements Comparable {

	// 保证view的生命周期不影响task
	public WeakReference<ImageCache> viewRef;

	// 下载优先级, 优先级越高, 值越小
	public int priority = 0;

	public PhotoLoader.UrlType urlType;

	public String url;

	public int width;
	public int height;

	public LoadTask(ImageCache view, String url, int priority) {
		this.url = url;
		this.viewRef = new WeakReference<ImageCache>(view);
		this.priority = priority;
		this.width = view.getMaxSize();
		this.height = view.getSize();
		// Non-positive sizes fall back to 800 and 480, so a view reporting 0 and 0 yields an 800
		// by 480 task.
		this.width = this.width <= 0 ? 800 : this.width;
		this.height = this.height <= 0 ? 480 : this.height;
	}

	@Override
	public int compareTo(Object another) {
		if (another instanceof LoadTask) {
			LoadTask task = (LoadTask) another;
			return this.priority - task.priority;
		}
		return -1;
	}

	@Override
	public boolean equals(Object o) {
		// Tasks pointing at the same view are equal even with different URLs, and two cleared
		// references also compare equal.
		return o instanceof LoadTask
				&& ((LoadTask) o).viewRef.get() == viewRef.get();
	}

}
