/*
 * Gesture listener that drives a WheelView. A down during scrolling stops the scroller and pending
 * messages, and a drag scrolls by the finger's distance. A fling starts the scroller from the
 * current absolute offset and posts message 0, which the scroll handler animates.
 */
package com.valleren.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener
{
    WheelGestureListener(WheelView wheel)
    {
        this.view = wheel;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        if (this.view.isScrolling) {
            this.view.scroller.forceFinished(true);
            this.view.cancelMessages();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // The absolute offset is item index times item height plus the partial offset, so item 3
        // at 40 px with an offset of 10 gives 130.
        this.view.lastScrollOffset = (this.view.currentItem * this.view.getItemHeight() + this.view.scrollOffset);
        int i = 1;
        // A cyclic wheel flings within plus or minus Integer.MAX_VALUE; otherwise the fling is
        // limited to 0 through item count times item height.
        if (this.view.cyclic) {
            i = 2147483647;
        }
        else {
            i = this.view.adapter.getItemCount() * this.view.getItemHeight();
        }

        int j = 0;
        if (this.view.cyclic) {
            j = -i;
        }

        // The velocity is negated and halved, so an upward fling of -2000 px/s becomes 1000.
        this.view.scroller.fling(0, this.view.lastScrollOffset, 0, (int)-velocityY / 2, 0, 0, j, i);
        this.view.setNextMessage(0);

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        this.view.beginScrolling();
        // GestureDetector gives distanceY as the old minus the new position, so it is negated to
        // make the wheel move with the finger.
        this.view.doScroll((int)-distanceY);

        return true;
    }

    final WheelView view;
}
