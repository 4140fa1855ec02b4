/*
 * Caches a grid cell's photo, add and delete image views, so recycled cells avoid repeated
 * lookups.
 */
package com.valleren.photoswall;

import android.widget.ImageView;

class UploadPhotoViewHolder {
    final UploadPhotoGridAdapter adapter;
    ImageView photoView;
    ImageView addView;
    ImageView deleteView;

    UploadPhotoViewHolder(UploadPhotoGridAdapter adapter) {
        this.adapter = adapter;
    }
}
