/*
 * Transport-error callback for the task publish request.
 */
package com.valleren.lx.servant.ui.task;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.StringIds;

class PublishErrorListener implements Response.ErrorListener {
    private final TaskPublishActivity activity;

    PublishErrorListener(TaskPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Closes the sending dialog that submitTask opened and leaves the screen open, so the user
        // can submit again.
        activity.dismissSendingDialog();
        Toast.makeText(activity, StringIds.publis_task_fail, Toast.LENGTH_SHORT).show();
    }
}
