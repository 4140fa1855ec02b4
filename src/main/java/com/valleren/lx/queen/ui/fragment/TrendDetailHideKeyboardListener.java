/*
 * Hides the soft keyboard for the trend detail when its action fires, using the window token of
 * the activity's currently focused view.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valleren.lx.queen.ui.view.ActionCallback;

class TrendDetailHideKeyboardListener implements ActionCallback {

    final TrendDetailFragment fragment;

    TrendDetailHideKeyboardListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = fragment.getActivity().getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
