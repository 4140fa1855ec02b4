/*
 * When the management screen's dialog is cancelled, cancels every queued Volley request tagged
 * with the activity's simple class name.
 */
package com.valleren.flower;

import android.content.DialogInterface;

import com.valleren.lianxi.LXApplication;

class FlowerManageCancelListener implements DialogInterface.OnCancelListener {

    final FlowerManageAct activity;

    FlowerManageCancelListener(FlowerManageAct act) {
        this.activity = act;
    }

    @Override
    public void onCancel(DialogInterface di) {
        LXApplication.getInstance().getRequestQueue().cancelAll(activity.context.getClass().getSimpleName());
    }
}
