/*
 * Caches the views of one grid row so a recycled row can be rebound without new lookups; each
 * array holds one entry per slot, four in all.
 */
package com.valleren.photoswall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PhotosGridViewHolder {
	final PhotosGridAdapter adapter;

	ImageView[] photoViews;
	ImageView[] selectedViews;
	View[] backgrounds;
	View timeLayout;
	TextView timeText;

	PhotosGridViewHolder(PhotosGridAdapter adapter) {
		this.adapter = adapter;

		photoViews = new ImageView[4];
		selectedViews = new ImageView[4];
		backgrounds = new View[4];
	}
}
