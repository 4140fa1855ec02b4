/*
 * Click listener that passes every click on its view, with the clicked view, to
 * TopBar.dispatchClick.
 */
package com.valleren.view;

import android.view.View;

class TopBarButtonListener implements View.OnClickListener {

    final TopBar bar;

    TopBarButtonListener(TopBar topBar) {
        this.bar = topBar;
    }

    @Override
    public void onClick(View view) {
        this.bar.dispatchClick(view);
    }
}
