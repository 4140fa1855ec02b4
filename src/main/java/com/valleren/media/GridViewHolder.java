/*
 * Caches the child views of one grid cell, so a recycled cell can be bound again without looking
 * up its views a second time.
 */
package com.valleren.media;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
    final ImageGridAdapter owner;
    CheckedTextView checkBox;
    TextView numberText;
    ImageView thumbnail;
    View checkParent;
    GridViewHolder(ImageGridAdapter adapter){
        this.owner=adapter;
    }
}
