/*
 * Runnable that only calls finish on the held CreateNewShoutAct when it runs.
 */
package com.valleren.lx.help.feed;

class FinishActivityRunnable
implements Runnable {


final CreateNewShoutAct activity;

FinishActivityRunnable(CreateNewShoutAct activity) {
    this.activity = activity;
}

public void run() {
    this.activity.finish();
}

}
