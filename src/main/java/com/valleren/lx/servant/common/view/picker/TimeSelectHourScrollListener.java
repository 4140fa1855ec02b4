/*
 * Keeps the hour wheel's choice as the picker's selected hour, parsed from its label: index 13
 * holds "14", giving 14.
 */
package com.valleren.lx.servant.common.view.picker;

import com.wheel.widget.WheelView;
import com.wheel.widget.OnWheelChangedListener;

class TimeSelectHourScrollListener implements OnWheelChangedListener {

    final TimeSelectPicker picker;

    TimeSelectHourScrollListener(TimeSelectPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        picker.selectedHour = Integer.valueOf(picker.hourItems[newValue]);
    }

}
