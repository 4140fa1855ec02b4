/*
 * Registered on every window the popup creates, so any dismissal marks the guide seen, clears
 * shown and calls the outer dismiss listener.
 */
package com.valleren.guide;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final GuidePopup popup;

    PopupDismissListener(GuidePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.markGuideSeen();
        popup.shown = false;
        if (popup.dismissListener != null) {
            popup.dismissListener.onDismiss();
        }
    }
}
