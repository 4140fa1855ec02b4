package com.valleren.lx.servant.common.view.picker;

import android.view.View;

class PickerCancelListener implements View.OnClickListener {

    final WheelPickerPopup picker;

    PickerCancelListener(WheelPickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the popup and puts back the target text it had when shown, which undoes what
        // the wheels wrote while scrolling. Then it tells the listener.
        if (picker.popupWindow != null)
            picker.popupWindow.dismiss();
        if (picker.targetView != null)
            picker.targetView.setText(picker.targetTextBeforeShow);
        if (picker.selectionListener != null) {
            picker.selectionListener.onCancel();
        }
    }

}
