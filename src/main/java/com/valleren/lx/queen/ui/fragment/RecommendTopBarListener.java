/*
 * Maps RecommendFragment's top bar to two fragment calls, openArriveGuide(false) and
 * finishActivity, and ignores the title click. Nothing else in the fragment is changed here.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.servant.common.view.TopBarListener;

/**
 * Right button opens the arrive guide without a submit; left goes back.
 */
class RecommendTopBarListener implements TopBarListener {
    final RecommendFragment fragment;

    RecommendTopBarListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(View v) {
        // intentionally left empty
    }

    @Override
    public void onRightClick(View v) {
        fragment.openArriveGuide(false);
    }

    @Override
    public void onLeftClick(View v) {
        fragment.finishActivity();
    }
}
