/*
 * Handles the server reply to deleting impressions by showing an outcome toast and then finishing
 * the host activity. Only a NORMAL error code clears the fragment's local userTags and refreshes
 * the impression avatars. A server error shows the server's errorMsg, and a null reply shows the
 * delete-failed text.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.http.ExceptionCode;
import com.valleren.lx.servant.model.ApiAbstractResponse;

class ImpressDeleteListener implements Response.Listener {
    final PersonalFragment personalFragment;

    ImpressDeleteListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    public void handleDeleteResponse(ApiAbstractResponse.ApiResponse<Object> r) {
        String info;
        if (r != null) {
            if (r.errorCode.equals(ExceptionCode.NORMAL.errorCode)) {
                info = ServantUtils.getApplication().getString(StringIds.impress_delete_success);
                // 清空本地印象
                personalFragment.userTags.clear();
                // Called after the clear, so the refresh runs with userTags already emptied.
                personalFragment.refreshImpressAvatar();
            } else {
                info = r.errorMsg;
            }
        } else {
            info = ServantUtils.getApplication().getString(StringIds.impress_delete_failed);
        }
        BaseFragmentActivity.showToast(info);
        // Runs on every path, failures included, after the toast is shown.
        personalFragment.activity.finish();
    }

    @Override
    public void onResponse(Object response) {
        handleDeleteResponse((ApiAbstractResponse.ApiResponse<Object>) response);
    }
}
