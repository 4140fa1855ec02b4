package com.valleren.lx.queen.ui.fragment;

import com.valleren.lx.queen.ui.profile.BackgroundSelectedReceiver;

/**
 * Closing the menu after a pick triggers the dismiss listener, which does the reload.
 */
class RankingFilterChangeListener implements BackgroundSelectedReceiver {
    final RankingFilterClickListener parent;

    RankingFilterChangeListener(RankingFilterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFilterItemClick() {
        parent.fragment.filterMenu.hideMenu();
    }
}
