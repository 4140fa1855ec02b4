package com.valleren.view;

/**
 * Hides the hint view, but only if it is currently VISIBLE (0).
 */
class HideSideBarRunnable implements Runnable {
    final SideBar sideBar;

    HideSideBarRunnable(SideBar sideBar) {
        this.sideBar = sideBar;
    }

    @Override
    public void run() {
        if ((sideBar.hintView != null) && (sideBar.hintView.getVisibility() == 0))
            sideBar.hintView.setVisibility(8);
    }
}
