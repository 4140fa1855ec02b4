/*
 * On a filter item click, reaches the fragment through the top-bar listener, calls its loadPage
 * with true, then hides its filter popup.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.lx.queen.ui.popup.OnFilterItemClickListener;

class GiftHistoryFilterListener implements OnFilterItemClickListener {
    final GiftHistoryTopBarListener parent;

    GiftHistoryFilterListener(GiftHistoryTopBarListener topBarListener) {
        this.parent = topBarListener;
    }

    @Override
    public void onFilterItemClick() {
        parent.fragment.loadPage(true);
        parent.fragment.filter.hide();
    }
}
