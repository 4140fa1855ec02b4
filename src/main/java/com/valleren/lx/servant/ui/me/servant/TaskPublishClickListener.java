/*
 * Opens TaskPublishActivity for the row's participant, passing it under the key "participant".
 */
package com.valleren.lx.servant.ui.me.servant;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.servant.ui.task.TaskPublishActivity;

class TaskPublishClickListener implements View.OnClickListener {

    final ServantView servantView;

    TaskPublishClickListener(ServantView servantView) {
        this.servantView = servantView;
    }

    @Override
    public void onClick(View view) {
        // Unlike the profile listeners there is no participant check, so a tap on an empty row
        // sends a null extra.
        Intent intent = new Intent();
        intent.setClass(servantView.context, TaskPublishActivity.class);
        intent.putExtra("participant", servantView.participant);
        servantView.context.startActivity(intent);
    }
}
