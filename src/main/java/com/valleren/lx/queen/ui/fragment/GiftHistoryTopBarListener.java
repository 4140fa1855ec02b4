/*
 * Drives the gift history top bar. The title toggles a FilterPopup kept in fragment.filter, the
 * right button finishes the activity, and the left button does nothing.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.queen.ui.popup.FilterPopup;
import com.valleren.lx.servant.common.view.TopBarListener;

class GiftHistoryTopBarListener implements TopBarListener {
    final GiftHistoryFragment fragment;

    GiftHistoryTopBarListener(GiftHistoryFragment giftHistoryFragment) {
        this.fragment = giftHistoryFragment;
    }

    @Override
    public void onLeftClick(View v) {
    }

    @Override
    public void onTitleClick(View v) {
        // The popup and its item listener are created only on the first title click; later clicks
        // reuse both.
        if (fragment.filter == null) {
            fragment.filter = new FilterPopup(fragment.getActivity());
            fragment.filter.setOnFilterItemClickListener(new GiftHistoryFilterListener(this));
        }
        // isFiltering alone decides hide or show. Each show gets a new dismiss listener.
        if (fragment.isFiltering()) {
            fragment.filter.hide();
        } else {
            fragment.filter.show(fragment.topBar, new GiftHistoryDismissListener(this));
        }
    }

    @Override
    public void onRightClick(View v) {
        fragment.finishActivity();
    }
}
