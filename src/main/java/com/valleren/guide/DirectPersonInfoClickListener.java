/*
 * Reports action 10006 to the popup's callback when its person-info button is tapped, then closes
 * the popup window.
 */
package com.valleren.guide;

import android.view.View;

class DirectPersonInfoClickListener implements View.OnClickListener {
    final GuidePopup popup;

    DirectPersonInfoClickListener(GuidePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.callback.onGuideAction(10006);
        popup.popupWindow.dismiss();
    }
}
