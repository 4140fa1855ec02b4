/*
 * Confirms the typed gift number: it hides the soft keyboard if active, then reports the current
 * view's number to exactly one listener, preferring the OK listener over the gift listener.
 */
package com.valleren.flower;

import android.view.View;

class GiftInputConfirmListener implements View.OnClickListener {
    final SendGiftBottomBar bottomBar;

    GiftInputConfirmListener(SendGiftBottomBar bar) {
        this.bottomBar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bottomBar.inputMethodManager.isActive()) {
            bottomBar.inputMethodManager.hideSoftInputFromWindow(bottomBar.numberEdit.getWindowToken(), 0); // 隐藏键盘
        }
        // With neither listener set, the keyboard is still hidden but no number is reported.
        if (bottomBar.okClickListener != null) {
            bottomBar.okClickListener.onNumSelected(bottomBar.getNumber(bottomBar.currentView));
        } else if (bottomBar.giftClickListener != null) {
            bottomBar.giftClickListener.onNumSelected(bottomBar.getNumber(bottomBar.currentView));
        }

    }
}
