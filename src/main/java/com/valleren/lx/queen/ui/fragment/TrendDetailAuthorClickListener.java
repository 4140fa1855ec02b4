/*
 * Handles a click on the trend author: for a flower trend it does nothing; otherwise, when both
 * the controller and trendMsg are set, it asks the trend controller to request share or unlock for
 * the author's uid.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

class TrendDetailAuthorClickListener implements View.OnClickListener {

    final TrendDetailFragment fragment;

    TrendDetailAuthorClickListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.trendMsg != null && this.fragment.trendMsg.isFlowerTrend()) {
            /* no action for flower story */
        } else {
            if (this.fragment.trendController != null && this.fragment.trendMsg != null) {
                this.fragment.trendController.requestShareOrUnlock(this.fragment.trendMsg.getUid());
            }
        }
    }

}
