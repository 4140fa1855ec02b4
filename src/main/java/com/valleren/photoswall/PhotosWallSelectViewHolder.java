/*
 * Holds the check image and title views of one settings-list row, so recycled rows skip repeated
 * view lookups.
 */
package com.valleren.photoswall;

import android.widget.ImageView;
import android.widget.TextView;

class PhotosWallSelectViewHolder {
    final PhotosWallSelectAdapter adapter;
    ImageView checkBox;
    TextView titleView;

    PhotosWallSelectViewHolder (PhotosWallSelectAdapter adapter){
        this.adapter=adapter;
    }
}
