/*
 * Makes the tapped tab of a RankingFilterView the selected one. It gets the focused background and
 * color, and genderFilter takes the value at the same index. Every other tab is restyled as
 * unselected.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;
import android.widget.TextView;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;

class TabSwitchListener implements View.OnClickListener {

    final RankingFilterView tabGroup;

    TabSwitchListener(RankingFilterView tabGroup) {
        this.tabGroup = tabGroup;
    }

    @Override
    public void onClick(View v) {
        // filterViews and filterValues are matched by index, so filterValues needs an entry for
        // each view. Every view must be a TextView.
        for (int i = 0; i < tabGroup.filterViews.length; i++) {
            View view = tabGroup.filterViews[i];
            if (view == v) {
                view.setBackgroundResource(DrawableRes.queen_recommand_btn_bg_fs);
                tabGroup.genderFilter = tabGroup.filterValues[i];
                ((TextView) view).setTextColor(tabGroup.getResources().getColor(
                        ColorResources.ranking_focuse));
            } else {
                view.setBackgroundResource(DrawableRes.queen_recommand_btn_unchecked_no);
                ((TextView) view).setTextColor(tabGroup.getResources().getColor(
                        ColorResources.ranking_normal));
            }
        }
    }
}
