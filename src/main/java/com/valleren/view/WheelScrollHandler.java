/*
 * Steps a WheelView's scroll animation. Each message advances the scroller, scrolls the view by
 * the change since the last step, and re-posts itself until the scroller finishes. Once finished,
 * message 0 snaps to an item and any other code ends scrolling.
 */
package com.valleren.view;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler
{
    WheelScrollHandler(WheelView wheel)
    {
        this.view = wheel;
    }

    @Override
    public void handleMessage(Message message)
    {
        this.view.scroller.computeScrollOffset();
        int i = this.view.scroller.getCurrY();
        // The step is the last minus the current offset, so moving from 130 to 150 scrolls by -20.
        int j = this.view.lastScrollOffset - i;

        this.view.lastScrollOffset = i;

        if (j != 0) {
            this.view.doScroll(j);
        }

        // Once within one pixel of the final position, the scroller is forced to finish so the
        // animation ends.
        if (Math.abs(i - this.view.scroller.getFinalY()) < 1) {
            i = this.view.scroller.getFinalY();
            this.view.scroller.forceFinished(true);
        }

        if (!this.view.scroller.isFinished())
            this.view.scrollHandler.sendEmptyMessage(message.what);
        else if (message.what == 0)
            this.view.snapToItem();
        else
            this.view.endScrolling();
    }

    final WheelView view;
}
