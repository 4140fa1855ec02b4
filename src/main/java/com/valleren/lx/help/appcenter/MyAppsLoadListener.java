/*
 * Sends pages of my apps to AppCustomMyFrag's handler as message 1 and failures as message 2.
 */
package com.valleren.lx.help.appcenter;

/**
 * A page of my apps of the custom app (messages 1, failed 2).
 */
class MyAppsLoadListener extends CustomAppListCallback {

    MyAppsLoadListener(AppCustomMyFrag owner, boolean show) {
        super(owner.handler, 1, 2, show);
    }
}
