/*
 * Runnable that sends an empty message with code 0 to the activity's location handler, which
 * starts the location check.
 */
package com.valleren.im;

class SessionDelayedMessageRunnable implements Runnable {
    final SelectCurrentSessionAct activity;

    SessionDelayedMessageRunnable(SelectCurrentSessionAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.locateHandler.sendEmptyMessage(0);
    }
}
