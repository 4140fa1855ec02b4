/*
 * Delivers the result of one background image download on the thread whose Looper this handler was
 * created on, which is the thread that called ZoomImageLoader.loadDrawable. ImageLoadTask posts
 * what -1 for a failed download, or what 0 with the drawable and a save flag. On success the
 * drawable is cached and handed to the callback; with a save flag of 1, ImageSaveThread then
 * writes it to disk under this handler's url.
 */
package com.valleren.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valleren.view.ImageZoomView;

import java.lang.ref.SoftReference;

class ImageLoadHandler extends Handler {
	
	final ZoomImageLoader loader;
	final ImageZoomView view;
	final String url;
	final ImageLoadCallback callback;


	ImageLoadHandler(ZoomImageLoader loader, String url, ImageLoadCallback callback, ImageZoomView view) {
		this.loader = loader;
		this.url = url;
		this.callback = callback;
		this.view = view;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case -1:
				callback.onImageLoaded(null, view, url);
				break;
			case 0: {
				int saveFile = message.arg1;
				Drawable drawable = (Drawable) message.obj;
				Log.v("test", "url55555");
				loader.memoryCache.put(url, new SoftReference<Drawable>(drawable));
				callback.onImageLoaded(drawable, view, url);
				if (saveFile == 1) {
					Log.v("test", "url66666");
					new ImageSaveThread(this, drawable).start();
				}
				break;
			}
			default:
				break;
		}
	}
}
