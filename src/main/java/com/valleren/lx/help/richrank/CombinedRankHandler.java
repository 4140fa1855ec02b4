/*
 * Reacts on the Handler's thread to integer codes for CombinedRankAct. Code 7 ends the
 * pull-to-refresh and redraws the whole screen. Code 8 only ends the refresh. Code 9 drives the
 * banner auto-scroll loop while the activity's running flag is set.
 */
package com.valleren.lx.help.richrank;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class CombinedRankHandler extends Handler {

    CombinedRankHandler(CombinedRankAct activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 7:
                activity.refreshScrollView.onRefreshComplete();
                activity.refreshAll();
                break;
            // Sent by CombinedRankRequestCallback when the request fails, so the rows already
            // shown stay as they are.
            case 8:
                activity.refreshScrollView.onRefreshComplete();
                break;
            case 9:
                // advance the banner and schedule the next page
                if (activity.running) {
                    activity.bannerPager.setCurrentItem(activity.bannerPager.getCurrentItem() + 1);
                    activity.startAutoScroll(CombinedRankAct.REFRESH_INTERVAL);
                }
                break;
            default:
                break;
        }
    }

    final CombinedRankAct activity;
}
