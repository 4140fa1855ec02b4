/*
 * Closes the rank fragment's popup when this view is tapped, and skips the call while popupWindow
 * is null.
 */
package com.valleren.lx.isyou.activity;

import android.view.View;

class PopupCoverClickListener implements View.OnClickListener {
    private final RankFragment fragment;

    PopupCoverClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
    }
}
