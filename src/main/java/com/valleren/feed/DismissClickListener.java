/*
 * Cancel button handler that only dismisses the shared picker dialog, when it exists and is
 * showing.
 */
package com.valleren.feed;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    DismissClickListener() {
    }

    @Override
    public void onClick(View v) {
        if (MediaPicker.dialog != null && MediaPicker.dialog.isShowing()) {
            MediaPicker.dialog.dismiss();
        }
    }
}
