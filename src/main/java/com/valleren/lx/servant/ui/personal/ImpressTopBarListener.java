/*
 * Top-bar callbacks for the impression screen: the right button calls the fragment's
 * confirmImpress, the left button finishes the host activity, and title clicks do nothing.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

import com.valleren.lx.servant.common.view.TopBarListener;

class ImpressTopBarListener implements TopBarListener {
    final ImpressFragment impressFragment;

    ImpressTopBarListener(ImpressFragment impressFragment) {
        this.impressFragment = impressFragment;
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        impressFragment.confirmImpress();
    }

    @Override
    public void onLeftClick(View v) {
        impressFragment.getActivity().finish();
    }
}
