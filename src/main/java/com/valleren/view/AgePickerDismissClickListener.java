/*
 * Click listener that reads the dialog field of the held AgePickerDialog at click time, so a
 * dialog created later is still the one dismissed.
 */
package com.valleren.view;

import android.view.View;

/**
 * Dismisses the popup's dialog if it is showing; does nothing otherwise.
 */
class AgePickerDismissClickListener
        implements View.OnClickListener
{

    AgePickerDismissClickListener(AgePickerDialog popupDialog) {
        this.popup = popupDialog;
    }

    @Override
    public void onClick(View view) {
        // The null check covers clicks that come before the dialog exists.
        if ((this.popup.dialog == null) || (!this.popup.dialog.isShowing())) {
            return;
        }

        this.popup.dialog.dismiss();
    }

    final AgePickerDialog popup;
}
