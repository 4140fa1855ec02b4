/*
 * Holds the four views of one gift detail row so GiftDetailAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.valleren.flower;

import android.widget.ImageView;
import android.widget.TextView;

class GiftDetailHolder {
    final GiftSendDetailAct activity;
    TextView dateView;
    TextView giftNameView;
    ImageView giftImage;
    TextView numView;

    GiftDetailHolder(GiftSendDetailAct activity) {
        super();
        this.activity = activity;
    }

}
