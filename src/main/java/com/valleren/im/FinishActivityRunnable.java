/*
 * Finishes the session-selection activity when run, so closing the screen can be posted and happen
 * later.
 */
package com.valleren.im;

class FinishActivityRunnable implements Runnable {
    final SelectCurrentSessionAct activity;

    FinishActivityRunnable(SelectCurrentSessionAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
