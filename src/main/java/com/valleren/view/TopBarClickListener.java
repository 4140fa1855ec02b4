/*
 * Click listener that forwards each click, along with the clicked view, to its TopBar's
 * dispatchClick.
 */
package com.valleren.view;

import android.view.View;

class TopBarClickListener
        implements View.OnClickListener
{
    final TopBar bar;

    TopBarClickListener(TopBar topBar) {
        this.bar = topBar;
    }

    @Override
    public void onClick(View view) {
        this.bar.dispatchClick(view);
    }
}
