/*
 * Handles the server reply to adding an impression: it picks a toast text, shows it, then returns
 * the Impress to the calling activity and finishes that activity. Volley delivers a raw Object to
 * onResponse, which casts it to ApiResponse<Object> and delegates to handleAddResponse.
 */
package com.valleren.lx.servant.ui.personal;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.http.ExceptionCode;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.Impress;

class ImpressAddListener implements Response.Listener {
    final ImpressFragment impressFragment;
    final Impress impress;

    ImpressAddListener(ImpressFragment impressFragment, Impress impress) {
        this.impressFragment = impressFragment;
        this.impress = impress;
    }

    public void handleAddResponse(ApiAbstractResponse.ApiResponse<Object> r) {
        String info;
        // A null reply falls through to the impress_add_failed text; a non-null one counts as
        // success only when errorCode equals the NORMAL code, and otherwise the server's errorMsg
        // is shown.
        if (r != null) {
            if (r.errorCode.equals(ExceptionCode.NORMAL.errorCode)) {
                info = ServantUtils.getApplication().getString(StringIds.impress_add_success);
            } else {
                info = r.errorMsg;
            }
        } else {
            info = ServantUtils.getApplication().getString(StringIds.impress_add_failed);
        }
        // The result and finish below run for every outcome, whether success, server error or null
        // reply, so the caller always receives RESULT_OK with the impression under the impression
        // extra.
        BaseFragmentActivity.showToast(info);
        Intent intent = new Intent();
        intent.putExtra("impression", impress);
        impressFragment.activity.setResult(Activity.RESULT_OK, intent);
        impressFragment.activity.finish();
    }

    @Override
    public void onResponse(Object response) {
        handleAddResponse((ApiAbstractResponse.ApiResponse<Object>) response);
    }
}
