/*
 * Callback interface with one no-argument onRefresh method and no result.
 */
package com.valleren.view;

public interface OnRefreshListener {
	abstract void onRefresh();
}
