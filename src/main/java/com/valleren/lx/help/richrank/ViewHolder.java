/*
 * Holds the child views of one rich-rank list row, so RichRankAdapter.getView looks them up once
 * at inflation and reuses them through the row's tag.
 */
package com.valleren.lx.help.richrank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    protected ViewHolder(RichRankAdapter adapter) {
        this.adapter = adapter;
    }

    final RichRankAdapter adapter;

    public ImageView avatarView;
    public TextView nameView;
    public TextView ageView;
    public TextView distanceView;
    public TextView consumeView;
    public TextView sortMoreView;
    public ImageView topNumberImage;
    public View topNumberParent;
    public ImageView diamondView;
}
