/*
 * Forwards every click on its view to the owning ServantView's onContractAction, with no checks of
 * its own.
 */
package com.valleren.lx.servant.ui.me.servant;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final ServantView servantView;

    ActionClickListener(ServantView servantView) {
        this.servantView = servantView;
    }

    @Override
    public void onClick(View view) {
        servantView.onContractAction();
    }
}
