/*
 * Handles a click on the deadline field. It hides the soft keyboard and refuses, with a toast, any
 * selected deadline that is not more than thirty minutes past the SNTP-corrected clock. Otherwise
 * it opens a TimeSelectPicker anchored at pickTimeView, and DeadlineDisplayClickListener writes
 * the confirmed time back into that view.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;
import android.widget.Toast;

import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.common.core.SntpClient;
import com.valleren.lx.servant.common.view.picker.TimeSelectPicker;

class DeadlineClickListener implements View.OnClickListener {
    final TaskPublishActivity publishActivity;

    DeadlineClickListener(TaskPublishActivity publishActivity) {
        this.publishActivity = publishActivity;
    }

    public void onClick(View v) {
        DeviceInfo.hideSoftInput(publishActivity);
        // Example: if the corrected time is 10:00 and this returns 10:20, then 10:00 + 30 min =
        // 10:30 ≥ 10:20, so the toast shows and no picker opens.
        long accept_valid_time = publishActivity.getSelectedValidUntil();
        // 检测当前选择的时间是否到
        if (SntpClient.getInstance().getCorrectedTime() + 1800000 >= accept_valid_time) { // 选择的时间必须晚于当前时间半小时
            Toast.makeText(publishActivity, StringIds.ms_task_time_limit_not_avalible, Toast.LENGTH_SHORT).show();
            return;
        }

        // 1000 * 60 * 30 is 1,800,000 ms, the same thirty-minute margin as the check above, and it
        // is passed to both the constructor and show().
        publishActivity.timePicker = new TimeSelectPicker(publishActivity, 1000 * 60 * 30, accept_valid_time);
        publishActivity.timePicker.setConfirmListener(new DeadlineDisplayClickListener(this));
        publishActivity.timePicker.show(publishActivity.pickTimeView, 1000 * 60 * 30, accept_valid_time);
    }
    
}
