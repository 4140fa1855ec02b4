// Stand-in for the pull-to-refresh list library that the app bundles under thirdpartylibs
// (not served by a registry): written from its callers, see README "Stand-ins".
package com.valleren.thirdpartylibs.pulltorefresh.library;

import android.view.View;

/**
 * Called when a pull starts refreshing: a for a pull from the start (down), b for a pull from the
 * end (up).
 */
public interface l<V extends View> {

	public void a(PullToRefreshBase<V> refreshView);

	public void b(PullToRefreshBase<V> refreshView);
}
