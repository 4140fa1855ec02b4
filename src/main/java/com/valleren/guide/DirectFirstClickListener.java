/*
 * Reports action 10003 to the popup's callback when its first-page button is tapped, then closes
 * the popup window.
 */
package com.valleren.guide;

import android.view.View;

class DirectFirstClickListener implements View.OnClickListener {
    final GuidePopup popup;

    DirectFirstClickListener(GuidePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.callback.onGuideAction(10003);
        popup.popupWindow.dismiss();
    }
}
