package com.valleren.lx.queen.ui.fragment;

import android.widget.PopupWindow;

class GiftHistoryDismissListener implements PopupWindow.OnDismissListener {
    final GiftHistoryTopBarListener parent;

    GiftHistoryDismissListener(GiftHistoryTopBarListener giftHistoryClickListener2) {
        this.parent = giftHistoryClickListener2;
    }

    @Override
    public void onDismiss() {
        parent.fragment.updateFilterButton();
    }
}
