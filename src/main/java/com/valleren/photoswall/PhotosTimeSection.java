/*
 * One grid row: up to four consecutive photos, the list index of the first, and an optional date
 * header.
 */
package com.valleren.photoswall;

import java.util.ArrayList;

class PhotosTimeSection {
	final PhotosGridAdapter adapter;

	boolean showTime;
	String timeLabel;
	int startPosition;
	ArrayList<Photo> photos;

	PhotosTimeSection(PhotosGridAdapter adapter) {
		this.adapter = adapter;
		showTime = false;
		photos = new ArrayList<Photo>();
	}
}
