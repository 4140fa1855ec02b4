/*
 * Finishes the activity reached through the listener's activity field; CreateShoutButtonListener
 * posts it with a 400 ms delay.
 */
package com.valleren.lx.help.feed;

class FinishDelayedRunnable
implements Runnable {


final CreateShoutButtonListener listener;

FinishDelayedRunnable(CreateShoutButtonListener listener) {
    this.listener = listener;
}

public void run() {
    this.listener.activity.finish();
}

}
