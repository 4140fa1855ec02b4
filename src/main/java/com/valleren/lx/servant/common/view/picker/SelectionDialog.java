/*
 * Wraps a WheelPickerPopup that shows the given items, forwarding show and the selection listener
 * to it.
 */
package com.valleren.lx.servant.common.view.picker;

import android.content.Context;
import android.widget.TextView;

import com.wheel.widget.WheelView;

public class SelectionDialog {

    private WheelPickerPopup picker;

    public SelectionDialog(Context context, String[] items) {
        picker = new WheelPickerPopup(context);
        // items is passed as one varargs element, so setItems sees a single array and uses one
        // column, the left wheel.
        picker.setItems(items);
    }

    public WheelPickerPopup getPicker() {
        return picker;
    }

    /** 选项所在的轮子 */
    public WheelView getWheelView() {
        return picker.leftWheel;
    }

    public void show(TextView view) {
        picker.show(view);
    }

    public void setCallback(SelectionListener callback) {
        picker.setSelectionListener(callback);
    }

}
