/*
 * Handles a tap on one photo slot of a grid row by passing the row's first photo index and the
 * slot number to the adapter's selection listener, if one is set.
 */
package com.valleren.photoswall;

import android.view.View;

class PhotosGridItemClickListener implements View.OnClickListener {
	final PhotosGridAdapter adapter;
	final PhotosTimeSection section;
	final int index;

	PhotosGridItemClickListener(PhotosGridAdapter adapter, PhotosTimeSection section, int index) {
		this.adapter = adapter;
		this.section = section;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onPhotoClicked(section.startPosition, this.index);
		}
	}
}
