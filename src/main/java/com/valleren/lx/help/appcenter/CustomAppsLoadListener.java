/*
 * Sends pages to AppCustomListAct's handler as message 1 and failures as message 2.
 */
package com.valleren.lx.help.appcenter;

/**
 * A page of the custom app's apps, for its list (messages 1, failed 2).
 */
class CustomAppsLoadListener extends CustomAppListCallback {

    CustomAppsLoadListener(AppCustomListAct owner, boolean show) {
        super(owner.handler, 1, 2, show);
    }
}
