/*
 * Handles pull-to-refresh on the photos list: a pull down calls the activity's updateEmptyView
 * with true and then loadMorePhotos.
 */
package com.valleren.photoswall;

import android.widget.ListView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.OnRefreshListener2;

class PhotosPullListener implements OnRefreshListener2<ListView> {
	final PhotosActivity activity;

	PhotosPullListener(PhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> t) {
		this.activity.updateEmptyView(true);
		this.activity.loadMorePhotos();
	}

	/**
	 * Left empty, so a pull up never starts a load.
	 */
	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> t) {
	}
}
