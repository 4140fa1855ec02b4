/*
 * On every popup dismissal, resets both arrow indicators of the rank fragment, whichever filter
 * opened the popup.
 */
package com.valleren.lx.isyou.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final RankFragment fragment;

    PopupDismissListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.setFilterArrows(false);
        fragment.setFlowerArrows(false);
    }
}
