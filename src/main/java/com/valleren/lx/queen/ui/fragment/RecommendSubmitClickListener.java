/*
 * Submits the recommendation cards by collecting the uid of every selected holder. It opens the
 * arrive guide with false when no card is selected, and otherwise loads the chosen users.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

class RecommendSubmitClickListener implements View.OnClickListener {
    final RecommendFragment fragment;

    RecommendSubmitClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A HashSet drops duplicate uids before they are copied into a list.
        Set<Long> uids = new HashSet<Long>();
        for (ExposureCardHolder holder : fragment.itemHolders) {
            if (holder.selected) {
                uids.add(holder.getUser().uid);
            }
        }
        if (uids.isEmpty()) {
            fragment.openArriveGuide(false);
        } else {
            fragment.loadRecommendUsers(new ArrayList<Long>(uids));
        }
    }
}
