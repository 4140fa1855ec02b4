/*
 * Keeps the minute wheel's choice as the selected minute, parsed from its label. Labels step by
 * five, so index 3 holds "15", giving 15.
 */
package com.valleren.lx.servant.common.view.picker;

import com.wheel.widget.WheelView;
import com.wheel.widget.OnWheelChangedListener;

class TimeSelectMinuteScrollListener implements OnWheelChangedListener {

    final TimeSelectPicker picker;

    TimeSelectMinuteScrollListener(TimeSelectPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        picker.selectedMinute = Integer.valueOf(picker.minuteItems[newValue]);
    }

}
