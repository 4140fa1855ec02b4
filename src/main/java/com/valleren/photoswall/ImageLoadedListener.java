/*
 * Stores the upload url and time for an image the viewer is loading. When loading completes, the
 * bitmap is handed to a new ImageUploadThread, which reads the url, time and activity back through
 * this listener.
 */
package com.valleren.photoswall;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Once the image is loaded, uploads it on a background thread.
 */
class ImageLoadedListener extends SimpleImageLoadingListener {

	final PhotosWallImageViewerAct activity;
	final String url;
	final long time;
	
	ImageLoadedListener(PhotosWallImageViewerAct act, String url, long time) {
		activity = act;
		this.url = url;
		this.time = time;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		new ImageUploadThread(this, loadedImage).start();
		
	}

}
