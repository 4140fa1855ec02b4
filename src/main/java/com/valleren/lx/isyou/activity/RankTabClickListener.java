/*
 * Switches the result screen back to pager page 0, the rank tab, highlighting its label and
 * dimming the lucky label.
 */
package com.valleren.lx.isyou.activity;

import android.view.View;

import com.valleren.lx.isyou.ColorRes;

class RankTabClickListener implements View.OnClickListener {
    private final ResultActivity activity;

    RankTabClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click on the already selected tab does nothing, and the two flags always change
        // together.
        if (!activity.rankSelected) {
            activity.rankSelected = true;
            activity.luckySelected = false;
            activity.tvRank.setTextColor(activity.getResources().getColor(ColorRes.white));
            activity.tvLucky.setTextColor(activity.getResources().getColor(ColorRes.transparent_white));
            activity.viewPager.setCurrentItem(0);
        }
    }
}
