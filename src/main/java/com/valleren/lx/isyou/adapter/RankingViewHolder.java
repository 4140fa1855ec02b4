/*
 * Caches one ranking row's views. The tag and rating pairs 1 to 4 are filled by
 * RankingListAdapter.getView, with slot 1 holding the sorted score.
 */
package com.valleren.lx.isyou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.isyou.widget.MyRatingBar;

class RankingViewHolder {
    ImageView avatar;
    TextView nameView;
    TextView ageView;
    TextView tag1View;
    TextView tag2View;
    TextView tag3View;
    TextView tag4View;
    MyRatingBar ratingBar1;
    MyRatingBar ratingBar2;
    MyRatingBar ratingBar3;
    MyRatingBar ratingBar4;
}
