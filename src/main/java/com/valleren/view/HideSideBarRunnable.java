package com.valleren.view;

import android.view.View;

/**
 * Hides the hint view, but only if it is currently VISIBLE.
 */
class HideSideBarRunnable implements Runnable {
    final SideBar sideBar;

    HideSideBarRunnable(SideBar sideBar) {
        this.sideBar = sideBar;
    }

    @Override
    public void run() {
        if ((sideBar.hintView != null) && (sideBar.hintView.getVisibility() == View.VISIBLE))
            sideBar.hintView.setVisibility(View.GONE);
    }
}
