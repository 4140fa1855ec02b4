/*
 * Callback interface with one no-argument onLoadMore method and no result.
 */
package com.valleren.view;

public interface LoadMoreListener2 {
	abstract void onLoadMore();
}
