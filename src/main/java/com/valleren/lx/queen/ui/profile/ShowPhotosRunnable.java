/*
 * Holds a url list until it runs, and then replaces the items of the header's photosAdapter with
 * that list.
 */
package com.valleren.lx.queen.ui.profile;

import java.util.ArrayList;

/**
 * Shows the photo wall's pictures in the header's grid (posted to the UI thread).
 */
class ShowPhotosRunnable implements Runnable {
	final QueenProfileHeaderView header;
	/**
	 * The list is held as given, not copied.
	 */
	final ArrayList<String> urls;

	ShowPhotosRunnable(QueenProfileHeaderView header, ArrayList<String> urls) {
		this.header = header;
		this.urls = urls;
	}

	@Override
	public void run() {
		header.photosAdapter.setItems(urls);
	}
}
