/*
 * Confirm handler of the cost selection dialog. onConfirm reads the picker's selected index and
 * passes it to the activity's updateCostView. Cancel changes nothing.
 */
package com.valleren.lx.servant.ui.task;

import com.valleren.lx.servant.common.view.picker.SelectionListener;

/**
 * Reads the index back from activity.costPicker, so it depends on that field still holding the
 * dialog that fired it.
 */
class CostPickerCallback implements SelectionListener {

    final CostPickerClickListener pickerListener;

    CostPickerCallback(CostPickerClickListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * Cancel leaves the cost view as it was.
     */
    public void onCancel() {
    }

    public void onConfirm() {
        int index = pickerListener.activity.costPicker.getPicker().getSelectedIndex();
        // The index is passed on exactly as the picker reports it. Turning it into a cost is left
        // to the activity.
        pickerListener.activity.updateCostView(index);
    }

}
