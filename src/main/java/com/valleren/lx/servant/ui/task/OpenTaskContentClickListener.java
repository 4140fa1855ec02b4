/*
 * Opens TaskContentActivity for a result when the task-content field is clicked.
 */
package com.valleren.lx.servant.ui.task;

import android.content.Intent;
import android.view.View;

class OpenTaskContentClickListener implements View.OnClickListener {

    final TaskPublishActivity activity;

    OpenTaskContentClickListener(TaskPublishActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // 打开编辑任务内容界面
        Intent intent = new Intent();
        intent.setClass(activity, TaskContentActivity.class);
        // The result comes back to this activity under request code 5.
        activity.startActivityForResult(intent, 5);
    }

}
