/*
 * Cancels a TimeSelectPicker: it dismisses the popup if present and then tells the selection
 * callback. The hour, minute and day fields keep what the wheels last set.
 */
package com.valleren.lx.servant.common.view.picker;

import android.view.View;

class TimeSelectCancelListener implements android.view.View.OnClickListener {

    final TimeSelectPicker picker;

    TimeSelectCancelListener(TimeSelectPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.popupWindow != null)
            picker.popupWindow.dismiss();
        if (picker.callback != null) {
            picker.callback.onCancel();
        }
    }

}
