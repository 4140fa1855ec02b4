package com.valleren.lx.help.appear;

/**
 * Callback type with a single no-argument method that signals a refresh request.
 */
public interface AppearRefreshListener {
	void onRefresh();
}
