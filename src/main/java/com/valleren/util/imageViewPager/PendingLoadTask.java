/*
 * Holds the arguments that instantiateItem prepares for one page, so the original-image load can
 * start later through runPendingRunnable.
 */
package com.valleren.util.imageViewPager;

import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class PendingLoadTask implements Runnable{

	final ImagePagerAdapter 						adapter;
	final ProgressBar 								progressBar;
	final String 									url;
	final String 									thumbUrl;
	final String 									caption;
	final PageState 								pageState;
	final ImageLoadingProgressListener 				progressListener;
	
	PendingLoadTask(ImagePagerAdapter adapter, 
			ProgressBar progressBar,
			String url,
			String thumbUrl,
			String caption,
			PageState pageState,
			ImageLoadingProgressListener progressListener
			){
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.url = url;
		this.thumbUrl = thumbUrl;
		this.caption = caption;
		this.pageState = pageState;
		this.progressListener = progressListener;
	}

	@Override
	public void run() {
		// startTime is read from the PageState when the task runs. Running the task a second time
		// while that download is still tracked cancels it instead of starting a new one.
		adapter.loadImageWithProgress(progressBar, url, thumbUrl, caption, pageState.startTime, progressListener);
		
	}
	
	
}
