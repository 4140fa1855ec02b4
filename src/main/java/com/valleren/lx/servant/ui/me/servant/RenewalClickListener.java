package com.valleren.lx.servant.ui.me.servant;

import android.view.View;

/**
 * Sends a renewal request through ServantView.requestRenewal, choosing the request text from
 * viewType. Without a participant the tap does nothing and no request is made.
 */
class RenewalClickListener implements View.OnClickListener{

    final ServantView servantView;

    RenewalClickListener(ServantView servantView) {
        this.servantView = servantView;
    }

    @Override
    public void onClick(View view) {
        if (servantView.participant != null) {
            // View type 1 sends the "no reason needed" text; every other type sends the renewal
            // text.
            if (servantView.viewType == 1) {
                servantView.requestRenewal("不需要原因");
            } else {
                servantView.requestRenewal("申请续约");
            }
        }
    }
}
