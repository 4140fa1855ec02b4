/*
 * Runnable that makes the face pager visible when run. It reaches the pager through the
 * CreatNewView held by its SoftInputToggleListener.
 */
package com.valleren.feed;

import android.view.View;

class PanelShowRunnable implements Runnable {

    final SoftInputToggleListener panel;

    PanelShowRunnable(SoftInputToggleListener panel) {
        this.panel = panel;
    }

    public void run() {
        panel.creatNewView.facePager.setVisibility(View.VISIBLE);
    }
}
