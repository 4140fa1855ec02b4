/*
 * Closes a guide from its dismiss text, marking it seen first, but only while the popup window
 * exists and is showing.
 */
package com.valleren.guide;

import android.view.View;

class GuideDismissClickListener implements View.OnClickListener {
    final GuidePopup popup;

    GuideDismissClickListener(GuidePopup popup) {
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
