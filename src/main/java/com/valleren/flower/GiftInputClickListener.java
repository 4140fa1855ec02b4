/*
 * Reports the number from the bottom bar's current view to the gift click listener; nothing
 * happens when no such listener is set.
 */
package com.valleren.flower;

import android.view.View;

class GiftInputClickListener implements View.OnClickListener {
    final SendGiftBottomBar bottomBar;

    GiftInputClickListener(SendGiftBottomBar bar) {
        this.bottomBar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bottomBar.giftClickListener != null) {
            bottomBar.giftClickListener.onNumSelected(bottomBar.getNumber(bottomBar.currentView));
        }

    }
}
