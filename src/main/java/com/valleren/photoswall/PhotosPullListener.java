package com.valleren.photoswall;

import android.widget.ListView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.l;

class PhotosPullListener implements l<ListView> {
	final PhotosActivity activity;

	PhotosPullListener(PhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(final PullToRefreshBase<ListView> t) {
		this.activity.updateEmptyView(true);
		this.activity.loadMorePhotos();
	}

	@Override
	public void b(final PullToRefreshBase<ListView> t) {
	}
}
