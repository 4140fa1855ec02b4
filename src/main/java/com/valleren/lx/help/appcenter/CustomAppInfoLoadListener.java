/*
 * Configures CustomAppListCallback with the owner's handler and fixed arguments; this subclass
 * adds no behaviour of its own.
 */
package com.valleren.lx.help.appcenter;

/**
 * The custom app's own apps, for the grid at the head of its list (messages 5, failed 6).
 */
class CustomAppInfoLoadListener extends CustomAppListCallback {

    CustomAppInfoLoadListener(AppCustomListAct owner) {
        super(owner.handler, 5, 6, false);
    }
}
