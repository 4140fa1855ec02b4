/*
 * Applies a choice from the rank fragment's filter popup to whichever filter is open. It reloads
 * only when the pick differs from the label already shown, then closes the popup.
 */
package com.valleren.lx.isyou.activity;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    private final RankFragment fragment;

    PopupItemClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.selectedFilter == 0) {
            if (!fragment.filterAreaText.getText().equals(fragment.popupAdapter.getItem(position))) {
                // For the area filter, sortType is 1-based, so position 0 becomes sort type 1. The
                // reload goes through handler message 3 rather than a direct call.
                fragment.sortType = position + 1;
                fragment.handler.sendEmptyMessage(3);
            }
            fragment.filterAreaText.setText((String) fragment.popupAdapter.getItem(position));
        } else if (fragment.selectedFilter == 1) {
            if (!fragment.flowersFilterText.getText().equals(fragment.popupAdapter.getItem(position))) {
                // For the flowers filter, the 0-based position is stored as gender, and the rank
                // data reloads directly.
                fragment.gender = position;
                fragment.loadRankData();
            }
            fragment.flowersFilterText.setText((String) fragment.popupAdapter.getItem(position));
        }
        fragment.popupWindow.dismiss();
    }
}
