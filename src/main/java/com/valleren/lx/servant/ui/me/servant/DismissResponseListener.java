/*
 * Applies the server's reply to a dismiss request for the row's participant. On success it drops
 * the participant from the adapter's list, redraws the list, shows a toast and removes the
 * participant from ParticipantManager. On failure it shows the reply's error message.
 */
package com.valleren.lx.servant.ui.me.servant;

import android.widget.Toast;

import com.android.volley.Response;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.model.ApiAbstractResponse;

class DismissResponseListener implements Response.Listener {
    final ServantView servantView;

    DismissResponseListener(ServantView servantView) {
        this.servantView = servantView;
    }

    public void onDismissResponse(ApiAbstractResponse.ApiResponse<Object> response) {
        if (response.isSuccess()) {
            if (servantView.nestedAdapter != null) {
                servantView.nestedAdapter.getData().remove(servantView.participant);
                servantView.nestedAdapter.notifyDataSetChanged();
            }
            Toast.makeText(servantView.context, "解除成功", Toast.LENGTH_SHORT).show();
            ParticipantManager.getInstance().removeParticipant(servantView.participant);
        } else {
            Toast.makeText(servantView.context, response.errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes a raw object, and the unchecked cast assumes the request parsed it with
        // the matching generic reply type.
        onDismissResponse((ApiAbstractResponse.ApiResponse<Object>) response);
    }
}
