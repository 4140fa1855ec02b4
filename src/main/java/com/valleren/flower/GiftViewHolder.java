/*
 * Caches the child views of one gift-grid cell and is stored as that cell's tag, so recycled cells
 * skip repeated view lookups.
 */
package com.valleren.flower;

import android.widget.ImageView;
import android.widget.TextView;

class GiftViewHolder {

	final GiftReceiveGridAdapter adapter;

	GiftViewHolder(GiftReceiveGridAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView icon;
	TextView name;
	TextView price;
	TextView count;
	TextView valueCount;
}
