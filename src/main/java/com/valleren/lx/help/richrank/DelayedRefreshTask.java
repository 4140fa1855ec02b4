/*
 * Queues message 9 on the activity's handler after CombinedRankAct.REFRESH_INTERVAL, so each run
 * schedules one delayed message.
 */
package com.valleren.lx.help.richrank;

class DelayedRefreshTask implements Runnable {
    final CombinedRankAct activity;

    DelayedRefreshTask(CombinedRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessageDelayed(9, CombinedRankAct.REFRESH_INTERVAL);
    }
}
