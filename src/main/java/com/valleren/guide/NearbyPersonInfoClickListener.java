/*
 * Reports action 10005 to the popup's callback when its person-info button is tapped, then closes
 * the popup window.
 */
package com.valleren.guide;

import android.view.View;

class NearbyPersonInfoClickListener implements View.OnClickListener {
    final GuidePopup popup;

    NearbyPersonInfoClickListener(GuidePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.callback.onGuideAction(10005);
        popup.popupWindow.dismiss();
    }
}
