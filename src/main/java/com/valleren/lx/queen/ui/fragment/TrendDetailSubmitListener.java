/*
 * Connects the comment bar's send button to the trend detail fragment: every click, whatever the
 * view, calls submitComment, which does all the sending work.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.queen.ui.view.ViewClickCallback;

/**
 * Send button of the trend detail's comment bar; it delegates to submitComment.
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
