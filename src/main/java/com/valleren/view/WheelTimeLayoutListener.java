/*
 * On each layout pass while it is registered, passes pickerContainer's current width to
 * setPointPosition, so the separator follows later width changes too.
 */
package com.valleren.view;

import android.view.ViewTreeObserver;

/**
 * Once the pickers are laid out, places the time separator by the container's measured width.
 */
class WheelTimeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WheelTimeView view;

    WheelTimeLayoutListener(WheelTimeView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.setPointPosition(view.pickerContainer.getWidth());
    }
}
