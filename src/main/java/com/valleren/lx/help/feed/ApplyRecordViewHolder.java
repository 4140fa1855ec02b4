package com.valleren.lx.help.feed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one row's views; it is stored as the row view's tag for reuse.
 */
class ApplyRecordViewHolder {
    final AccessApplicationRecordActivity activity;
    ImageView logo;
    TextView nameText;
    TextView timeText;
    TextView statusText;
    LinearLayout buttonBar;
    Button authorizeButton;
    Button refuseButton;
    Button ignoreButton;

    ApplyRecordViewHolder(AccessApplicationRecordActivity activity) {
        this.activity = activity;
    }
}
