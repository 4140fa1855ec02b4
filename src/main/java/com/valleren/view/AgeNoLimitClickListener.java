/*
 * Click listener that forwards to the picker dialog's selectNoLimit. What is reported, and whether
 * the dialog closes, is decided there.
 */
package com.valleren.view;

import android.view.View;

/**
 * "No limit" button of the age picker: reports no age limit.
 */
class AgeNoLimitClickListener implements View.OnClickListener {
    final AgePickerDialog popup;

    AgeNoLimitClickListener(AgePickerDialog popupDialog) {
        this.popup = popupDialog;
    }

    @Override
    public void onClick(View v) {
        this.popup.selectNoLimit();
    }
}
