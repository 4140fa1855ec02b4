/*
 * Sends clicks on the first top-bar view to TopBarForRichRank.dispatchClick, passing the clicked
 * view unchanged.
 */
package com.valleren.lx.help.richrank;

import android.view.View;

class TopBarFirstClickListener implements View.OnClickListener {

    TopBarFirstClickListener(TopBarForRichRank topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        topBar.dispatchClick(v);
    }

    final TopBarForRichRank topBar;
}
