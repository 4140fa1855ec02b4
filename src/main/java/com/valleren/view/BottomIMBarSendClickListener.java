/*
 * Click listener that ignores which view was clicked and forwards every click to the owning bar's
 * onTransmitClick.
 */
package com.valleren.view;

import android.view.View;

class BottomIMBarSendClickListener implements View.OnClickListener
{

    final BottomIMBar owner;

    BottomIMBarSendClickListener(BottomIMBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.onTransmitClick();
    }
}
