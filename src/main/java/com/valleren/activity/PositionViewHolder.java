/*
 * Caches a position row's name and address views so that a recycled row skips the lookups.
 */
package com.valleren.activity;

import android.widget.TextView;

class PositionViewHolder {
    final SearchLocationAct activity;
    TextView nameView;
    TextView addressView;

    PositionViewHolder(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }
}
