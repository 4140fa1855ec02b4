/*
 * Answers the delete-trend dialog: the first button has the trend controller delete the shown
 * trend when a controller is set, and the second does nothing.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.view.TwoButtonCallback;

class TrendDetailDeleteListener implements TwoButtonCallback {

    final TrendDetailFragment fragment;

    TrendDetailDeleteListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBtn1Click() {
        if(fragment.trendController != null) {
            fragment.trendController.deleteTrend(fragment.trendMsg);
        }
    }

    @Override
    public void onBtn2Click() {
    }
}
