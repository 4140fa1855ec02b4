/*
 * Handles a click on the top bar's right control: a listener set on the bar takes it over;
 * otherwise the activity named by the bar's intentClassName is started from the bar's context.
 */
package com.valleren.lx.servant.common.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class TopBarIntentClickListener implements View.OnClickListener {

    final TopBar topBar;

    TopBarIntentClickListener(TopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
     
        if (topBar.listener != null) {
            topBar.listener.onRightClick(v);
        } else {
            // With no listener and no class name the click does nothing.
            if (!TextUtils.isEmpty(topBar.intentClassName)) {
                Intent intent = new Intent();
                intent.setClassName(topBar.getContext(), topBar.intentClassName);
                topBar.getContext().startActivity(intent);
            }
        }
    }

}
