package com.valleren.view;

/**
 * Shows the hint view, but only if it is currently GONE (8).
 */
class ShowSideBarRunnable implements Runnable {
    final SideBar sideBar;

    ShowSideBarRunnable(SideBar sideBar) {
        this.sideBar = sideBar;
    }

    @Override
    public void run() {
        if ((sideBar.hintView != null) && (sideBar.hintView.getVisibility() == 8))
            sideBar.hintView.setVisibility(0);
    }
}
