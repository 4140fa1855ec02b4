/*
 * Turns zoom off on a PhotoView while its image loads. Zoom comes back on when loading completes
 * or fails.
 */
package com.valleren.util.imageViewPager;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PhotoLoadingListener extends SimpleImageLoadingListener{
	
	final PhotoView photoView;
	final ImagePagerAdapter 		adapter;
	
	PhotoLoadingListener(ImagePagerAdapter adapter, PhotoView photoView){
		this.adapter = adapter;
		this.photoView = photoView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		photoView.setZoomable(true);
	}
	
	@Override
	public void onLoadingFailed(
			String imageUri,
			View view,
			FailReason failReason) {
		photoView.setZoomable(true);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Only the completion and failure callbacks above turn zoom back on.
		photoView.setZoomable(false);		
	}
	
	
}
