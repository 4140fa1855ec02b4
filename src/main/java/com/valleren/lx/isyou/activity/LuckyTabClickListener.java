/*
 * Switches the result screen to pager page 1, the lucky tab, highlighting its label and dimming
 * the rank label; RankTabClickListener does the reverse.
 */
package com.valleren.lx.isyou.activity;

import android.view.View;

import com.valleren.lx.isyou.ColorRes;

class LuckyTabClickListener implements View.OnClickListener {
    private final ResultActivity activity;

    LuckyTabClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Repeat clicks on the selected tab do nothing, and both flags flip together so only one
        // tab is marked selected.
        if (!activity.luckySelected) {
            activity.rankSelected = false;
            activity.luckySelected = true;
            activity.tvRank.setTextColor(activity.getResources().getColor(ColorRes.transparent_white));
            activity.tvLucky.setTextColor(activity.getResources().getColor(ColorRes.white));
            activity.viewPager.setCurrentItem(1);
        }
    }
}
