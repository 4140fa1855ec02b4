/*
 * Click handler shared by the ranking filter's period buttons. It walks the filter view's parallel
 * periodViews and periodValues arrays.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;
import android.widget.TextView;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;

/**
 * The period buttons of the ranking filter (all time, this week): the tapped one is chosen and
 * marked, the others unmarked.
 */
class PeriodFilterClickListener implements View.OnClickListener {

    final RankingFilterView tabGroup;

    PeriodFilterClickListener(RankingFilterView tabGroup) {
        this.tabGroup = tabGroup;
    }

    @Override
    public void onClick(View v) {
        // The tapped view gets the checked background and the focus color, and its value becomes
        // periodFilter. Every other view is reset to unchecked. Each view must be a TextView
        // because of the casts. A view outside the array unmarks all buttons and leaves
        // periodFilter unchanged.
        for (int i = 0; i < tabGroup.periodViews.length; i++) {
            View view = tabGroup.periodViews[i];
            if (view == v) {
                view.setBackgroundResource(DrawableRes.queen_recommand_btn_bg_fs);
                tabGroup.periodFilter = tabGroup.periodValues[i];
                ((TextView) view).setTextColor(tabGroup.getResources().getColor(ColorResources.ranking_focuse));
            } else {
                view.setBackgroundResource(DrawableRes.queen_recommand_btn_unchecked_no);
                ((TextView) view).setTextColor(tabGroup.getResources().getColor(ColorResources.ranking_normal));
            }
        }
    }
}
