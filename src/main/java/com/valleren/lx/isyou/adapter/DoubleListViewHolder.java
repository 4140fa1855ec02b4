/*
 * Caches one row's text, layout and check icon, so DoubleListAdapter.getView binds recycled rows
 * without repeating findViewById.
 */
package com.valleren.lx.isyou.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DoubleListViewHolder {
    final DoubleListAdapter adapter;
    TextView text;
    RelativeLayout layout;
    ImageView checkBox;

    DoubleListViewHolder(DoubleListAdapter adapter) {
        this.adapter = adapter;
    }

}
