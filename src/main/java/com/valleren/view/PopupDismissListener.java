/*
 * Closes the popup window of the given ListPopupwindow when the view it is attached to is clicked.
 */
package com.valleren.view;

import android.view.View;

class PopupDismissListener implements android.view.View.OnClickListener {
    final ListPopupwindow popup;

    PopupDismissListener(ListPopupwindow listpopupwindow) {
        popup = listpopupwindow;
    }

    public void onClick(View view) {
        popup.popupWindow.dismiss();
    }
}
