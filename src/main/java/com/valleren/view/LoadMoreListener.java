/*
 * Callback that LoadMoreScrollListener fires when scrolling stops at the list's end.
 */
package com.valleren.view;

public interface LoadMoreListener {
	public void onLoadMore();
}
