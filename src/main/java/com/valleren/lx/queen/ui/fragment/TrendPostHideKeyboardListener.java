/*
 * Touch handler that hides the soft keyboard using the given view's window token, then returns
 * false so the touch still reaches normal handling.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class TrendPostHideKeyboardListener implements View.OnTouchListener {

    final TrendPostFragment fragment;
    /**
     * The view whose window token is used, which can differ from the view being touched.
     */
    final View view;

    TrendPostHideKeyboardListener(TrendPostFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }
}
