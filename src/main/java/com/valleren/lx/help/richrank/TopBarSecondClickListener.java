/*
 * Sends clicks on the second top-bar view to TopBarForRichRank.dispatchClick, passing the clicked
 * view unchanged.
 */
package com.valleren.lx.help.richrank;

import android.view.View;

class TopBarSecondClickListener implements View.OnClickListener {

    TopBarSecondClickListener(TopBarForRichRank topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        topBar.dispatchClick(v);
    }

    final TopBarForRichRank topBar;
}
