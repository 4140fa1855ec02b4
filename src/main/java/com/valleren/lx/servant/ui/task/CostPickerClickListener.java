/*
 * Opens the cost selection dialog on the publish-task activity and attaches a CostPickerCallback.
 * That callback later reads the choice back through this listener's activity field.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;
import android.widget.TextView;

import com.valleren.lx.servant.common.view.picker.SelectionDialog;

/**
 * Holds the activity so that CostPickerCallback can reach costPicker and updateCostView through
 * it.
 */
class CostPickerClickListener implements View.OnClickListener {

    final TaskPublishActivity activity;

    CostPickerClickListener(TaskPublishActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click builds a new dialog from costLabels and stores it in costPicker, where
     * CostPickerCallback reads the chosen index.
     */
    public void onClick(View v) {
        // 创建选择对话框
        activity.costPicker = new SelectionDialog(activity, activity.costLabels);
        // The callback is attached after show(), on the same dialog instance.
        activity.costPicker.show((TextView) null);
        // 设置回调
        activity.costPicker.setCallback(new CostPickerCallback(this));
    }

}
