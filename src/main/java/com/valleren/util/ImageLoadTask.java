/*
 * Runs on ZoomImageLoader's thread pool to download one url for one view and report back through a
 * Handler. The view's latest requested url is checked before the download and again after it, so a
 * view that has since been given another url receives no result. The downloaded drawable is still
 * cached in memory in that case. A failed download sends what -1 without the second check.
 */
package com.valleren.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valleren.view.ImageZoomView;

import java.lang.ref.SoftReference;

class ImageLoadTask extends Thread {
	final ZoomImageLoader loader;
	final ImageZoomView view;
	final String url;
	final Handler handler;
	/**
	 * Save flag passed to the handler as arg1; 1 requests a disk copy.
	 */
	final int arg;
	
	ImageLoadTask(ZoomImageLoader loader, ImageZoomView view, String url, Handler handler, int arg) {
		this.loader = loader;
		this.view = view;
		this.url = url;
		this.handler = handler;
		this.arg = arg;
	}

	public void run() {
		if (loader.isStale(view, url)) {
			return; // the view now wants another url
		}

		Drawable drawable = loader.fetchDrawable(url);
		if (drawable == null) {
			handler.sendEmptyMessage(-1);
		} else {
			loader.memoryCache.put(url, new SoftReference<Drawable>(drawable));
			if (loader.isStale(view, url)) {
				return;
			}
			// send the drawable back on the UI thread
			Message message = new Message();
			message.what = 0;
			message.arg1 = arg;
			message.obj = drawable;
			Log.v("test", "url4444444");
			handler.sendMessage(message);
		}
	}

}
