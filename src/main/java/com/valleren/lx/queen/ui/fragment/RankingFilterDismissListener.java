/*
 * When the ranking filter popup closes, this refreshes the filter label from the stored ranking
 * distance. It then calls loadPage with true for the fragment's current constellation.
 */
package com.valleren.lx.queen.ui.fragment;

import android.widget.PopupWindow;

import com.valleren.lianxi.AppHelper;

class RankingFilterDismissListener implements PopupWindow.OnDismissListener {
    final RankingTopBarListener parent;

    RankingFilterDismissListener(RankingTopBarListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        parent.fragment.updateFilterText(AppHelper.getServiceById(parent.fragment
                .getAppId()).getRankingFilterDist());
        parent.fragment.loadPage(true, parent.fragment.constellation);
    }
}
