/*
 * Runnable that opens the soft keyboard for the fragment's editText; getActivity() must be
 * non-null when it runs, because the input manager is fetched from the activity.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final PersonalFragment personalFragment;

    ShowKeyboardRunnable(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) personalFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(personalFragment.editText, 0);
    }
}
