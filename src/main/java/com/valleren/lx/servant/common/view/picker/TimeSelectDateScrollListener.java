package com.valleren.lx.servant.common.view.picker;

import com.wheel.widget.WheelView;
import com.wheel.widget.b_2;

class TimeSelectDateScrollListener implements b_2 {

    final TimeSelectPicker picker;

    TimeSelectDateScrollListener(TimeSelectPicker picker) {
        this.picker = picker;
    }

    @Override
    public void a(WheelView wheel, int oldValue, int newValue) {
        // The index is the number of days ahead, 0 to 2, as getSelectedTime expects.
        picker.dayOffset = newValue;
    }

}
