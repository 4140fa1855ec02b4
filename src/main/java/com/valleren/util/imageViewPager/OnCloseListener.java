/*
 * Callback the PhotoView calls on a confirmed single tap.
 */
package com.valleren.util.imageViewPager;

/**
 * Single tap on a PhotoView: the pager screen decides whether that closes it.
 */
public interface OnCloseListener {
	void onClose();
}
