package com.valleren.lx.servant.ui.me.servant;

import com.valleren.view.TwoButtonCallback;

class CancelReasonListener implements TwoButtonCallback {

    final ServantView servantView;

    CancelReasonListener(ServantView servantView) {
        this.servantView = servantView;
    }


    @Override
    public void onBtn1Click() {
        // The first button dismisses with a fixed reason and score 5; the second button does nothing.
        servantView.requestDismissal("没有原因", 5);
    }

    @Override
    public void onBtn2Click() {

    }
}
