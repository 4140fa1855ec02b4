/*
 * Callback interface whose one method, onLoadMore, receives a View.
 */
package com.valleren.view;

import android.view.View;

public interface FeedLoadMoreCallback {
	abstract void onLoadMore(View view);
}
