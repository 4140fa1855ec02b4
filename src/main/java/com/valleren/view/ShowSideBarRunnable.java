package com.valleren.view;

import android.view.View;

/**
 * Shows the hint view, but only if it is currently GONE.
 */
class ShowSideBarRunnable implements Runnable {
    final SideBar sideBar;

    ShowSideBarRunnable(SideBar sideBar) {
        this.sideBar = sideBar;
    }

    @Override
    public void run() {
        if ((sideBar.hintView != null) && (sideBar.hintView.getVisibility() == View.GONE))
            sideBar.hintView.setVisibility(View.VISIBLE);
    }
}
