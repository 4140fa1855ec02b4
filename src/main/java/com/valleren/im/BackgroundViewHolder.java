/*
 * Keeps the thumbnail and selection-mark views of one grid cell, so that reused rows skip
 * findViewById.
 */
package com.valleren.im;

import android.widget.ImageView;

class BackgroundViewHolder {
    final IMBackgroundSelected activity;
    ImageView image;
    ImageView selectionMark;

    BackgroundViewHolder(IMBackgroundSelected activity) {
        this.activity = activity;
    }
}
