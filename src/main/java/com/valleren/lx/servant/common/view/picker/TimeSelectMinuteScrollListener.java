package com.valleren.lx.servant.common.view.picker;

import com.wheel.widget.WheelView;
import com.wheel.widget.b_2;

class TimeSelectMinuteScrollListener implements b_2 {

    final TimeSelectPicker picker;

    TimeSelectMinuteScrollListener(TimeSelectPicker picker) {
        this.picker = picker;
    }

    @Override
    public void a(WheelView wheel, int oldValue, int newValue) {
        // Parses the item text instead of scaling the index: index 7 gives 35.
        picker.selectedMinute = Integer.valueOf(picker.minuteItems[newValue]);
    }

}
