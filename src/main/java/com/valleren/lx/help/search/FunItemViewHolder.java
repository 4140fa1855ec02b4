/*
 * Groups the child views of one filter row found by FunItemAdapter.getView, together with the
 * adapter that created it.
 */
package com.valleren.lx.help.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FunItemViewHolder {
    View itemLayout;
    ImageView menuImage;
    TextView titleText;
    TextView settingText;

    ImageView arrowImage;
    View divider;

    final FunItemAdapter adapter;

    FunItemViewHolder(FunItemAdapter adapter) {
        this.adapter = adapter;
    }
}
