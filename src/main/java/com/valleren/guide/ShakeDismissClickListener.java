/*
 * Closes the shake-type guide from its dismiss view, marking it seen first, only while the popup
 * window exists and is showing.
 */
package com.valleren.guide;

import android.view.View;

class ShakeDismissClickListener implements View.OnClickListener {
    final GuidePopup popup;

    ShakeDismissClickListener(GuidePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.popupWindow != null && popup.popupWindow.isShowing()) {
            popup.markGuideSeen();
            popup.popupWindow.dismiss();
        }
    }
}
