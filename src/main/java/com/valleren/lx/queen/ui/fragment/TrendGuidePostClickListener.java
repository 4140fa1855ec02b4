/*
 * Publishes the guide trend on click; only when publishTrend reports success does it start the
 * arrive-guide activity and finish the current one.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.queen.ui.QueenArriveGuideActivity;

class TrendGuidePostClickListener implements View.OnClickListener {

    final TrendGuidePostFragment fragment;

    TrendGuidePostClickListener(TrendGuidePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.publishTrend()) {
            QueenArriveGuideActivity.start(fragment.getActivity());
            fragment.finishActivity();
        }
    }
}
