/*
 * Reports how far a page's image download has got, as a percentage, to DownloadProgressManager
 * under the page's startTime key.
 */
package com.valleren.util.imageViewPager;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.valleren.lx.help.appcenter.DownloadProgressManager;

/**
 * Converts loader progress into a percentage for DownloadProgressManager. originalSize holds the
 * expected byte size passed in by the adapter.
 */
class ImageProgressListener implements ImageLoadingProgressListener{

	final ImagePagerAdapter 		adapter;
	final int 						originalSize;
	final PageState 				pageState;
	
	ImageProgressListener(ImagePagerAdapter adapter, int originalSize, PageState pageState){
		this.adapter = adapter;
		this.originalSize = originalSize;
		this.pageState = pageState;
	}
	
	@Override
	public void onProgressUpdate(String imageUri, View view,
			int current, int total) {
		
		float progress = 0;

		// For example, 51200 bytes read with originalSize 102400 gives 0.5, which is sent as 50.
		if(originalSize > 0){
			progress = (float)current / originalSize;
		}else{
			progress = (float)current / total;
		}

		
		DownloadProgressManager.getInstance().updateProgress(pageState.startTime, (int) (progress * 100));
	}
	
}
