/*
 * Closes the guide on a tap on its last page, marking it seen, but only while the popup is
 * dismissible.
 */
package com.valleren.guide;

import android.view.View;

class LastPageClickListener implements View.OnClickListener {
    final GuidePopup popup;

    LastPageClickListener(GuidePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.dismissible) {
            popup.markGuideSeen();
            popup.popupWindow.dismiss();
        }
    }
}
