/*
 * Runnable that asks the input method manager to show the soft keyboard for the fragment's text
 * input. The fragment must be attached when it runs, since getActivity() is dereferenced.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {

    final TopicTaskPostFragment fragment;

    ShowKeyboardTask(TopicTaskPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.textInput.getEditText(), 0);
    }
}
