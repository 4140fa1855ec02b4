/*
 * Footer click handler: when a load-more listener is set and no load is running, it sets
 * footerLoading, shows the loading footer and calls onLoadMore. Further clicks do nothing while
 * footerLoading stays true.
 */
package com.valleren.view;

import android.view.View;

class SeeMoreClickListener implements View.OnClickListener {
	final PushListView listView;

	SeeMoreClickListener(PushListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		if (this.listView.onFooterClickListener != null && !this.listView.footerLoading) {
			this.listView.footerLoading = true;
			this.listView.showFooterLoading();
			this.listView.onFooterClickListener.onLoadMore(view);
		}
	}
}
