/*
 * Click handler that dismisses the DecadeAgePickerDialog it was built with.
 */
package com.valleren.view;

import android.view.View;

  class DismissClickListener implements android.view.View.OnClickListener{
    final DecadeAgePickerDialog dialog;
    DismissClickListener(DecadeAgePickerDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
