package com.valleren.lx.servant.ui.me.servant;

import android.widget.Toast;

import com.android.volley.Response;
import com.valleren.lx.servant.model.ApiAbstractResponse;

/**
 * Volley success callback for the renewal request. onResponse receives a raw Object because the
 * Listener is untyped, casts it, and passes it to onRenewalResponse, which toasts either the
 * confirmation text or the server's errorMsg. On success it also calls notifyDataSetChanged on
 * nestedAdapter when that adapter exists, so the list redraws.
 */
class RenewalResponseListener implements Response.Listener {

    final ServantView servantView;

    RenewalResponseListener(ServantView servantView) {
        this.servantView = servantView;
    }

    public void onRenewalResponse(ApiAbstractResponse.ApiResponse<Object> response) {
        // On success the list is redrawn so the row can show the pending renewal; failures show
        // the server's message.
        if (response.isSuccess()) {
            Toast.makeText(servantView.context, "您的续约申请已经发送。在TA同意之后，您的主仆关系延长24小时。", Toast.LENGTH_SHORT).show();
            if (servantView.nestedAdapter != null) {
                servantView.nestedAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(servantView.context, response.errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast trusts that this listener is only given replies parsed with the matching type
        // token.
        onRenewalResponse((ApiAbstractResponse.ApiResponse<Object>) response);
    }
}
