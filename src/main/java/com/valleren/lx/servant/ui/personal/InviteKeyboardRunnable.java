/*
 * Asks the input method to show the soft keyboard for the fragment's editText.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Same keyboard request as ShowKeyboardRunnable, and it needs an attached fragment.
 */
class InviteKeyboardRunnable implements Runnable {
    final PersonalFragment personalFragment;

    InviteKeyboardRunnable(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void run() {
        // getActivity returns null once the fragment is detached, so this must run while it is
        // attached; flags of 0 request the keyboard without forcing it.
        InputMethodManager inputMethodManager = (InputMethodManager) personalFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(personalFragment.editText, 0);
    }
}
