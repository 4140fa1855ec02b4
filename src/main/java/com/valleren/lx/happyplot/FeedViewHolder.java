/*
 * Caches the views of one feed row so PlotShoutAdapter.getView can store the holder as the row's
 * tag and skip the view lookups when a row is recycled.
 */
package com.valleren.lx.happyplot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.view.LXContactLogo;

class FeedViewHolder {
    final PlotShoutAdapter adapter;
    LXContactLogo logo;
    ImageView genderIcon;
    ImageView typeIcon;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    View dividerLine;

    FeedViewHolder(PlotShoutAdapter adapter) {
        this.adapter = adapter;
    }
}
