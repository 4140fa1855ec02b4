/*
 * Reply callback for the task publish request that sends the user down one of three outcomes by
 * error code and message.
 */
package com.valleren.lx.servant.ui.task;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

class PublishResponseListener implements Response.Listener<ApiResponse<Object>> {
    private final TaskPublishActivity activity;

    PublishResponseListener(TaskPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<Object> response) {
        activity.dismissSendingDialog();
        // Success branch, taken for example for an errorCode of "1": it toasts and closes the
        // screen.
        if (String.valueOf(1).endsWith(response.errorCode)) {
            Toast.makeText(activity, StringIds.publis_task_success, Toast.LENGTH_SHORT).show();
            activity.finish();
        } else if (!TextUtils.isEmpty(response.errorMsg)) {
            activity.showTipsDialog(response.errorMsg);
        } else {
            Toast.makeText(activity, StringIds.publis_task_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
