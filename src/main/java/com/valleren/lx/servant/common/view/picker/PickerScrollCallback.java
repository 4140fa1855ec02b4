/*
 * Hears each index change of a picker's left, center and right wheels, after the picker has
 * updated its target text.
 */
package com.valleren.lx.servant.common.view.picker;

import com.wheel.widget.WheelView;

public interface PickerScrollCallback {

    void onLeftScrolled(WheelView wheel, int oldValue, int newValue);

    void onCenterScrolled(WheelView wheel, int oldValue, int newValue);

    void onRightScrolled(WheelView wheel, int oldValue, int newValue);

}
