/*
 * Connects the grid's pull-to-refresh gesture to the activity: pulling down calls
 * updateEmptyView(true) and then fetchAlbums. PhotosWallHandler later ends the refresh through
 * onRefreshComplete.
 */
package com.valleren.photoswall;

import android.widget.GridView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.OnRefreshListener2;

/**
 * onPullDownToRefresh is the refresh callback here; onPullUpToRefresh does nothing.
 */
class PullRefreshListener implements OnRefreshListener2<GridView> {
	
	final PhotosWallActivity activity;
	
	PullRefreshListener(PhotosWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.updateEmptyView(true);
		activity.fetchAlbums();
	}
}
