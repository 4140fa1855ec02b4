/*
 * Handles a renewal reply. On success it deletes the fragment's notification, opens the back
 * activity at backActivityUri and finishes the current activity; on failure the screen stays open.
 * A toast is shown in every case: the success or failure string resource, or the server's
 * errorMsg.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.network.UnreadMessageManager;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.model.ApiAbstractResponse;

class RenewalListener implements Response.Listener {
    final PersonalFragment personalFragment;

    RenewalListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    public void handleRenewalResponse(ApiAbstractResponse.ApiResponse<Object> r) {
        String info;
        if (r == null) {
            info = ServantUtils.getApplication().getString(StringIds.agree_renewal_failed);
        } else {
            // Success is judged by isSuccess here, unlike the errorCode comparison in the
            // impression listeners.
            if (r.isSuccess()) {
                info = ServantUtils.getApplication().getString(StringIds.agree_renewal_success);
                UnreadMessageManager.getInstance().deleteNotification(personalFragment.noticationId);
                TopBar.openBackActivity(personalFragment.getActivity(), personalFragment.backActivityUri);
                personalFragment.activity.finish();
            } else {
                info = r.errorMsg;
            }
        }
        BaseFragmentActivity.showToast(info);
    }

    @Override
    public void onResponse(Object response) {
        handleRenewalResponse((ApiAbstractResponse.ApiResponse<Object>) response);
    }
}
