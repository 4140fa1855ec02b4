/*
 * Top bar actions for the trend detail: the right button opens the delete menu, the left one
 * closes the detail, and title clicks are ignored.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.servant.common.view.TopBarListener;

class TrendDetailBarListener implements TopBarListener {

    final TrendDetailFragment fragment;

    TrendDetailBarListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
        fragment.showDeleteMenu();
    }

    @Override
    public void onLeftClick(View v) {
        // finish this fragment
        fragment.closeDetail();
    }

}
