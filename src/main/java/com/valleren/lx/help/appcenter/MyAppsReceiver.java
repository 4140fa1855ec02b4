/*
 * Calls AppCustomMyFrag.reload on any broadcast it is registered for, ignoring the intent's
 * contents, so my apps are fetched again.
 */
package com.valleren.lx.help.appcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An app added or removed reloads my apps of the custom app.
 */
class MyAppsReceiver extends BroadcastReceiver {
    final AppCustomMyFrag fragment;

    MyAppsReceiver(AppCustomMyFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reload();
    }
}
