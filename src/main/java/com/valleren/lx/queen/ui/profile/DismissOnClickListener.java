/*
 * Closes a RankingFilterView by calling dismiss on the view given at construction. Nothing else is
 * changed.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

/**
 * A tap on the ranking filter's shade, outside its buttons, closes it.
 */
class DismissOnClickListener implements View.OnClickListener {

    final RankingFilterView filterView;

    DismissOnClickListener(RankingFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        filterView.dismiss();
    }
}
