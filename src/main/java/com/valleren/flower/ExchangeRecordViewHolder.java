/*
 * Holds the four views of one exchange record row. It is stored in the row's tag so recycled rows
 * skip findViewById.
 */
package com.valleren.flower;

import android.widget.ImageView;
import android.widget.TextView;

class ExchangeRecordViewHolder {
    TextView timeView;
    TextView statusView;
    TextView infoView;
    ImageView imageView;

    final ExchangeRecordListAct activity;

    ExchangeRecordViewHolder(ExchangeRecordListAct act) {
        this.activity = act;
    }
}
