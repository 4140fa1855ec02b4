/*
 * Confirms a WheelPickerPopup: it writes the current selection into the target text, dismisses the
 * popup and then tells the selection listener, if one is set. The saved text is not restored.
 */
package com.valleren.lx.servant.common.view.picker;

import android.view.View;

class PickerConfirmListener implements View.OnClickListener {

    final WheelPickerPopup picker;

    PickerConfirmListener(WheelPickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.updateText();
        if (picker.popupWindow != null)
            picker.popupWindow.dismiss();
        if (picker.selectionListener != null) {
            picker.selectionListener.onConfirm();
        }
    }

}
