/*
 * Listener for one page's original-image load. It shows and hides the progress bar and marks the
 * download as complete by its start time. On success it puts the bitmap into the page's net view
 * and starts the done animation; on failure it puts the caption back.
 */
package com.valleren.util.imageViewPager;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.TaskWatcher;
import com.valleren.lx.help.appcenter.DownloadProgressManager;

/**
 * Load of a page's original image: shows it over the page when it arrives, unless the user
 * cancelled it meanwhile; on failure the button gets its caption back.
 */
class OriginalLoadingListener extends SimpleImageLoadingListener {
	final ImagePagerAdapter adapter;
	final long startTime;
	final PageState pageState;
	final String caption;
	final String url;
	/**
	 * The progress bar is shown when loading starts and hidden on both completion and failure.
	 */
	final ProgressBar progressBar;

	OriginalLoadingListener(ImagePagerAdapter adapter, long startTime, PageState pageState,
			String caption, String url, ProgressBar progressBar) {
		this.adapter = adapter;
		this.startTime = startTime;
		this.pageState = pageState;
		this.caption = caption;
		this.url = url;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
		// The download is marked complete before the cancel check, so a cancelled load is also
		// taken off the progress record.
		DownloadProgressManager.getInstance().markComplete(startTime);
		// A null pageState also stops here, so there is no view to update.
		if (TaskWatcher.getInstance().clearCancelRequest(imageUri) || pageState == null) {
			return;
		}
		// isFromNet false records that the page now shows the loaded original.
		pageState.isFromNet = false;
		pageState.imageViewNet.setImageBitmap(loadedImage);
		pageState.imageViewNet.setVisibility(View.VISIBLE);
		adapter.activity.showDoneAnimation(pageState);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		progressBar.setVisibility(View.GONE);
		DownloadProgressManager.getInstance().markComplete(startTime);
		// The cancel request is cleared on failure as well, so both outcomes clear it.
		TaskWatcher.getInstance().clearCancelRequest(imageUri);
		if (pageState != null) {
			pageState.showText(caption);
		}
	}
}
