package com.valleren.view;

import android.view.View;

/**
 * Runs the popup's confirm action.
 */
class PopupConfirmListener implements View.OnClickListener {
    final PopupDialog popup;

    PopupConfirmListener(PopupDialog paramPopupDialog) {
        this.popup = paramPopupDialog;
    }

    @Override
    public void onClick(View v) {
        this.popup.confirm();
    }
}
