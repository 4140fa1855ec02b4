package com.valleren.lx.servant.ui.task;

import android.view.View;
import android.widget.TextView;

import com.valleren.lx.servant.common.view.picker.SelectionDialog;

class ParticipantPickerClickListener implements View.OnClickListener {

    final TaskPublishActivity activity;

    ParticipantPickerClickListener(TaskPublishActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click builds a new dialog from costLabels and stores it in pickerOne, where
     * ParticipantPickerCallback reads the chosen index.
     */
    public void onClick(View v) {
        // 创建选择对话框
        activity.pickerOne = new SelectionDialog(activity, activity.costLabels);
        // The callback is attached after show(), on the same dialog instance.
        activity.pickerOne.show((TextView) null);
        // 设置回调
        activity.pickerOne.setCallback(new ParticipantPickerCallback(this));
    }

}
