/*
 * Opens the contact detail for a tapped ranking row. The list position is shifted down by one to
 * index fragment.items, so position 3 reads items.get(2).
 */
package com.valleren.lx.isyou.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.util.CommonHelper;

class RankItemClickListener implements AdapterView.OnItemClickListener {
    private final RankFragment fragment;

    RankItemClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        CommonHelper.seeContactDetail(fragment.context, fragment.items.get(position - 1).getAid());
    }
}
