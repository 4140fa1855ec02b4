/*
 * Handles a click on the top bar's left control: a listener set on the bar takes it over;
 * otherwise the bar's back target is passed to reportBack and, when the bar's context is an
 * Activity, that activity is finished.
 */
package com.valleren.lx.servant.common.view;

import android.app.Activity;
import android.view.View;

class TopBarLeftClickListener implements View.OnClickListener {

    final TopBar topBar;

    TopBarLeftClickListener(TopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v)
    {
       
        if (topBar.listener != null) {
            topBar.listener.onLeftClick(v);
        } else {
            TopBar.reportBack(topBar.getContext(), topBar.backTarget);
            if (topBar.getContext() instanceof Activity) {
                ((Activity) topBar.getContext()).finish();
            }
        }
    }

}
