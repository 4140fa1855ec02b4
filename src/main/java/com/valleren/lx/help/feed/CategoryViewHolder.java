/*
 * Keeps a category row's name and check views in the row's tag, so CategoryAdapter.getView skips
 * findViewById on recycled rows.
 */
package com.valleren.lx.help.feed;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {
    public ImageView checkedView;
    public TextView nameView;

    final CategoryAdapter owner;

    CategoryViewHolder(CategoryAdapter adapter) {
        this.owner = adapter;
    }
}
