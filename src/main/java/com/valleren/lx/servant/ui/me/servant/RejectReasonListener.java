/*
 * Sends a reject reason with fixed arguments when the first button is pressed. The second button
 * does nothing.
 */
package com.valleren.lx.servant.ui.me.servant;

import com.valleren.view.TwoButtonCallback;

class RejectReasonListener implements TwoButtonCallback {

    final ServantView servantView;

    RejectReasonListener(ServantView servantView) {
        this.servantView = servantView;
    }

    @Override
    public void onBtn1Click() {
        servantView.submitReason(0, "没有原因", 5);
    }

    @Override
    public void onBtn2Click() {

    }
}
