/*
 * Dismiss callback for a trend detail dialog that takes no action when the dialog closes.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.DialogInterface;

class TrendDetailDismissListener implements DialogInterface.OnDismissListener {

    final TrendDetailFragment fragment;

    TrendDetailDismissListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

}
