/*
 * When the popup closes, reaches the fragment through the top-bar listener and asks it to refresh
 * its filter button.
 */
package com.valleren.lx.queen.ui.fragment;

import android.widget.PopupWindow;

class GiftHistoryDismissListener implements PopupWindow.OnDismissListener {
    final GiftHistoryTopBarListener parent;

    GiftHistoryDismissListener(GiftHistoryTopBarListener topBarListener) {
        this.parent = topBarListener;
    }

    @Override
    public void onDismiss() {
        parent.fragment.updateFilterButton();
    }
}
