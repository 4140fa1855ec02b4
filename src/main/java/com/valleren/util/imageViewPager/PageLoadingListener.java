/*
 * Image-load callbacks for one pager page: zoom on the PhotoView is off while a load runs and back
 * on when it ends, whether it fails or succeeds. The progress bar shows at the start and hides on
 * failure or success. The separate ImageView is hidden only on success, so it stays visible after
 * a failed load.
 */
package com.valleren.util.imageViewPager;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PageLoadingListener extends SimpleImageLoadingListener {

	final ImagePagerAdapter adapter;
	final ProgressBar progressBar;
	final PhotoView photoView;
	final ImageView imageView;

	PageLoadingListener(ImagePagerAdapter adapter, ProgressBar progressBar,
			PhotoView photoView, ImageView image) {
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.photoView = photoView;
		this.imageView = image;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
		photoView.setZoomable(false);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		progressBar.setVisibility(View.GONE);
		photoView.setZoomable(true);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
		photoView.setZoomable(true);
	}
}
