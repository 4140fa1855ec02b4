/*
 * On each change of the right wheel, rewrites the picker's target text from all used columns. It
 * then passes the wheel with its old and new index to the scroll callback, if one is set.
 */
package com.valleren.lx.servant.common.view.picker;

import com.wheel.widget.WheelView;
import com.wheel.widget.OnWheelChangedListener;

class PickerRightScrollListener implements OnWheelChangedListener {

    final WheelPickerPopup picker;

    PickerRightScrollListener(WheelPickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateText();
        if (picker.scrollCallback != null) {
            picker.scrollCallback.onRightScrolled(wheel, oldValue, newValue);
        }
    }

}
