/*
 * Confirms a TimeSelectPicker: it dismisses the popup, then calls the selection callback and after
 * it the extra confirm listener with the clicked view, each only when set.
 */
package com.valleren.lx.servant.common.view.picker;

import android.view.View;

class TimeSelectConfirmListener implements android.view.View.OnClickListener {

    final TimeSelectPicker picker;

    TimeSelectConfirmListener(TimeSelectPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.popupWindow != null)
            picker.popupWindow.dismiss();
        if (picker.callback != null) {
            picker.callback.onConfirm();
        }
        if (picker.confirmListener != null) {
            picker.confirmListener.onClick(v);
        }
    }

}
