/*
 * Keeps the date wheel's index as the picker's day offset: 0 is today, 1 tomorrow and 2 the day
 * after, as getSelectedTime applies it.
 */
package com.valleren.lx.servant.common.view.picker;

import com.wheel.widget.WheelView;
import com.wheel.widget.OnWheelChangedListener;

class TimeSelectDateScrollListener implements OnWheelChangedListener {

    final TimeSelectPicker picker;

    TimeSelectDateScrollListener(TimeSelectPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        picker.dayOffset = newValue;
    }

}
