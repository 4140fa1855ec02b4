package com.valleren.photoswall;

import android.widget.GridView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.l;

/**
 * a() is the refresh callback here; b() does nothing.
 */
class PullRefreshListener implements l<GridView> {
	
	final PhotosWallActivity activity;
	
	PullRefreshListener(PhotosWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(PullToRefreshBase<GridView> refreshView) {
	}

	@Override
	public void a(PullToRefreshBase<GridView> refreshView) {
		// Updates the empty view before fetching albums.
		activity.updateEmptyView(true);
		activity.fetchAlbums();
	}
}
