/*
 * Fetches one bitmap for a screen to draw by itself, through the image loader LXApplication holds,
 * and reports the outcome through LoadCallback. A blank url answers false and null at once, on the
 * caller's thread, and never reaches the loader. Otherwise the loader's listener answers, either
 * on completion or on failure.
 */
package com.valleren.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valleren.lianxi.LXApplication;
import com.valleren.util.TextUtil;

/**
 * Loads a picture that a screen draws itself (a background, a map icon) through the app's image
 * loader, and hands it to the callback; a blank address fails at once.
 */
public class ResourceLoader {
	private static final ResourceLoader instance = new ResourceLoader();

	/** Told whether the picture could be had, and the picture. */
	public interface LoadCallback {
		void onBGReady(boolean success, Bitmap icon);
	}

	public static ResourceLoader getInstance() {
		return instance;
	}

	public void load(Context context, final LoadCallback callback, String url) {
		if (TextUtil.isBlank(url)) {
			callback.onBGReady(false, null);
			return;
		}
		LXApplication.getInstance().getImageLoader().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// A load that completes without a bitmap still counts as failed, so success is
				// true only when icon is non-null.
				callback.onBGReady(loadedImage != null, loadedImage);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				callback.onBGReady(false, null);
			}
		});
	}
}
