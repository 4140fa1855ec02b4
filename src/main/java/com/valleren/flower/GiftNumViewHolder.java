/*
 * Holds the number, description and divider views of one quantity row, which GiftNumAdapter reuses
 * through the row's tag.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.TextView;

class GiftNumViewHolder {
    TextView describeView;
    TextView numView;
    View divider;
    final GiftNumPopup popup;

    GiftNumViewHolder(GiftNumPopup numPopup) {
        this.popup = numPopup;
    }
}
