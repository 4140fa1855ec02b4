/*
 * Click handler that closes the photo dialog if one exists and is showing; otherwise the click
 * does nothing.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

class TrendPostDismissListener implements View.OnClickListener {

    final TrendPostFragment fragment;

    TrendPostDismissListener(TrendPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.photoDialog != null && fragment.photoDialog.isShowing()) {
            fragment.photoDialog.dismiss();
        }
    }
}
