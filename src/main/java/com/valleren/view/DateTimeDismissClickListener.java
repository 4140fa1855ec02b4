/*
 * Holds the DateTimePickerDialog it was built with and calls its dismiss on any click, whichever
 * view was clicked.
 */
package com.valleren.view;

import android.view.View;

/**
 * Closes the dialog; used when a button has no listener of its own.
 */
class DateTimeDismissClickListener implements View.OnClickListener {
    final DateTimePickerDialog dialog;

    DateTimeDismissClickListener(DateTimePickerDialog dateTimePickerDialog)
    {
        this.dialog = dateTimePickerDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
