package com.valleren.view;

/**
 * Told when a ListenableScrollView scrolls: the bottom editor closes.
 */
public interface OnScrollingListener {
	void hideBottomEdit();
}
