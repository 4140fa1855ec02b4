/*
 * Forces the soft keyboard open for the bottom bar's number field; because it is a Runnable, it
 * can be posted to a handler or a view to run later.
 */
package com.valleren.flower;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final SendGiftBottomBar bottomBar;

    ShowKeyboardRunnable(SendGiftBottomBar bar) {
        bottomBar = bar;
    }

    @Override
    public void run() {
        bottomBar.inputMethodManager.showSoftInput(bottomBar.numberEdit, InputMethodManager.SHOW_FORCED);
    }
}
