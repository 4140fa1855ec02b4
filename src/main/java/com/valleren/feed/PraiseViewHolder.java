/*
 * Holds the child views of one praise list row, so PraiseListAdapter can rebind a recycled row
 * without calling findViewById again.
 */
package com.valleren.feed;

import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.view.LXContactLogo;

class PraiseViewHolder {

    final PraiseListAdapter adapter;
    LXContactLogo logo;
    TextView nameView;
    TextView detailView;
    TextView genderAgeView;
    ImageView triangleView;
    ImageView dividerView;
    TextView deleteView;

    PraiseViewHolder(PraiseListAdapter adapter) {
        this.adapter = adapter;
    }
}
