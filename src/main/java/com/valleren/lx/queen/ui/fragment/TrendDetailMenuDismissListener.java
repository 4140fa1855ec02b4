/*
 * Dismiss callback for the trend detail menu dialog; closing it runs no action.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.DialogInterface;

class TrendDetailMenuDismissListener implements DialogInterface.OnDismissListener {
    final TrendDetailFragment fragment;

    TrendDetailMenuDismissListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

}
