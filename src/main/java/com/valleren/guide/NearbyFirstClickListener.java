/*
 * Reports action 10004 to the popup's callback when its first-page button is tapped, then closes
 * the popup window.
 */
package com.valleren.guide;

import android.view.View;

class NearbyFirstClickListener implements View.OnClickListener {
    final GuidePopup popup;

    NearbyFirstClickListener(GuidePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.callback.onGuideAction(10004);
        popup.popupWindow.dismiss();
    }
}
