package com.valleren.view;

import android.view.View;

/**
 * Closes the dialog; used when a button has no listener of its own.
 */
class DismissClickListener4 implements View.OnClickListener {
    final DateTimePickerDialog dialog;

    DismissClickListener4(DateTimePickerDialog dateTimePickerDialog)
    {
        this.dialog = dateTimePickerDialog;
    }

    @Override
    public void onClick(View paramView) {
        this.dialog.dismiss();
    }
}
