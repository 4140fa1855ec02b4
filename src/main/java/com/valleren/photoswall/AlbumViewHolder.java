/*
 * Caches the child views of one album list row; AlbumAdapter.getView creates it and stores it as
 * the row's tag, and recycled rows reuse it.
 */
package com.valleren.photoswall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
	final AlbumAdapter adapter;
	
	TextView privacyView;
	TextView titleView;
	ImageView coverView;
	TextView countView;
	View itemLayout;
	ImageView selfCreatedFlag;
	
	AlbumViewHolder(AlbumAdapter adapter) {
		this.adapter = adapter;
	}
}
