/*
 * Holds the time frame, notice text and time label of one conversation notice row. Only the
 * adapter is set at construction.
 */
package com.valleren.im;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ConversationViewHolder {
    final IMCursorAdapter adapter;
    RelativeLayout timeFrame;
    TextView notice;
    TextView time;

    ConversationViewHolder(IMCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
