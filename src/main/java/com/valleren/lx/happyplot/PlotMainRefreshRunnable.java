/*
 * Runnable whose run re-binds the title click handler on PlotMainAct; it holds no state beyond the
 * activity.
 */
package com.valleren.lx.happyplot;

class PlotMainRefreshRunnable implements Runnable {
    final PlotMainAct activity;

    PlotMainRefreshRunnable(PlotMainAct act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.bindTitleClick();
    }
}
