package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.queen.ui.view.ViewClickCallback;

/**
 * Reload button for the trend detail; it delegates to refreshDetail.
 */
class TrendDetailSubmitListener implements ViewClickCallback {

    final TrendDetailFragment fragment;

    TrendDetailSubmitListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View view) {
        fragment.submitComment();
    }
}
