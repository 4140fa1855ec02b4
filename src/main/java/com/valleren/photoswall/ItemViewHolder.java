/*
 * Holds the subviews that AlbumItemAdapter.getView finds in an inflated row, plus the adapter that
 * created it. The view fields are filled in after construction.
 */
package com.valleren.photoswall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

	TextView nameView;
	EditText desEditText;
	TextView arrowDesView;
	View layoutView;
	ImageView arrowView;
	final AlbumItemAdapter adapter;

	ItemViewHolder(AlbumItemAdapter owner) {
		adapter = owner;
	}
}
