/*
 * Closes the ranking filter menu as soon as a filter item is clicked, reaching the fragment
 * through its RankingTopBarListener parent.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.lx.queen.ui.profile.OnRankingFilterItemClickListener;

class RankingFilterChangeListener implements OnRankingFilterItemClickListener {
    final RankingTopBarListener parent;

    RankingFilterChangeListener(RankingTopBarListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFilterItemClick() {
        parent.fragment.filterMenu.hideMenu();
    }
}
