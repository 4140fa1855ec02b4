package com.valleren.view;

import android.view.View;

/**
 * "No limit" button of the age picker: reports no age limit.
 */
class PopupConfirmListener implements View.OnClickListener {
    final AgePickerDialog popup;

    PopupConfirmListener(AgePickerDialog paramPopupDialog) {
        this.popup = paramPopupDialog;
    }

    @Override
    public void onClick(View v) {
        this.popup.selectNoLimit();
    }
}
