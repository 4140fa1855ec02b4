/*
 * Sends pages of installed apps to AppCustomMyFrag's handler as message 1 and failures as message
 * 2.
 */
package com.valleren.lx.help.appcenter;

/**
 * A page of the apps installed from the custom app (messages 1, failed 2).
 */
class MyInstalledAppsLoadListener extends CustomAppListCallback {

    MyInstalledAppsLoadListener(AppCustomMyFrag owner, boolean show) {
        super(owner.handler, 1, 2, show);
    }
}
