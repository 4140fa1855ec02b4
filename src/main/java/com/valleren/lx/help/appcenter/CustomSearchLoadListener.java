/*
 * Sends search result pages to AppCustomListAct's handler as message 3 and failures as message 4.
 */
package com.valleren.lx.help.appcenter;

/**
 * A page of search results among the custom app's apps (messages 3, failed 4).
 */
class CustomSearchLoadListener extends CustomAppListCallback {

    CustomSearchLoadListener(AppCustomListAct owner, boolean show) {
        super(owner.handler, 3, 4, show);
    }
}
