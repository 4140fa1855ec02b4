package com.valleren.lx.servant.ui.task;

import com.valleren.lx.servant.common.view.picker.SelectionListener;

/**
 * Reads the index back from activity.pickerOne, so it depends on that field still holding the
 * dialog that fired it.
 */
class ParticipantPickerCallback implements SelectionListener {

    final ParticipantPickerClickListener pickerListener;

    ParticipantPickerCallback(ParticipantPickerClickListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * Cancel leaves the cost view as it was.
     */
    public void onCancel() {
    }

    public void onConfirm() {
        int index = pickerListener.activity.pickerOne.getPicker().getSelectedIndex();
        pickerListener.activity.updateCostView(index);
    }

}
