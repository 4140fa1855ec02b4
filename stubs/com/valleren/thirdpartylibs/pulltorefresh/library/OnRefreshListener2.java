// Stand-in for the pull-to-refresh list library that the app bundles under thirdpartylibs
// (not served by a registry): written from its callers, see README "Stand-ins".
package com.valleren.thirdpartylibs.pulltorefresh.library;

import android.view.View;

/**
 * Called when a pull starts refreshing: onPullDownToRefresh for a pull from the start (down),
 * onPullUpToRefresh for a pull from the end (up).
 */
public interface OnRefreshListener2<V extends View> {

	public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

	public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
