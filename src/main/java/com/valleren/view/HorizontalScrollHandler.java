/*
 * Runs on the UI thread the scroll steps that ScrollTimerTask posts for an MHorizontalScrollView.
 * Each non-negative message is an x position to scroll to.
 */
package com.valleren.view;

import android.os.Handler;
import android.os.Message;

class HorizontalScrollHandler extends Handler {

    final MHorizontalScrollView scrollView;

    HorizontalScrollHandler(MHorizontalScrollView scrollView_) {
    	scrollView = scrollView_;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // A negative what marks the end of the animation. For this reason, positions below zero
        // cannot be animated through this handler.
        if (msg.what < 0) {
            if (scrollView.timer != null) {
                scrollView.timer.cancel();
            }
            // Both cData and cDataCopy become the target dY. The next settle check in
            // ScrollSettleRunnable then measures movement from the snapped position.
            scrollView.cData = scrollView.dY;
            scrollView.cDataCopy = scrollView.dY;
            scrollView.scrollDisabled = false;
        } else {
            scrollView.scrollTo(msg.what, 0);
            scrollView.scrollDisabled = true;
        }
    }

}
