/*
 * A ViewPager that ignores scrollTo while canScroll is false, which freezes the page offset where
 * it is. Scrolling is allowed by default.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MeetingRoomViewPager extends ViewPager {
    private boolean canScroll = true;

    public MeetingRoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingRoomViewPager(Context context) {
        super(context);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (canScroll) {
            super.scrollTo(x, y);
        }
    }

    /**
     * Takes effect on the next scrollTo call; the current offset is not changed.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

}
