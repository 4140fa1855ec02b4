/*
 * When run, scrolls the given horizontal scroll view to an x offset equal to the position times
 * one more than the item count.
 */
package com.valleren.lx.help.richrank;

import com.valleren.view.MHorizontalScrollView;

import java.util.ArrayList;

class ScrollToPositionTask implements Runnable {

    ScrollToPositionTask(CombinedRankAct activity, MHorizontalScrollView scrollView, int position, ArrayList items) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.position = position;
        this.items = items;
    }

    @Override
    public void run() {
        // For example, 4 items at position 2 give perWidth 5 and an x offset of 10; the y argument
        // is the decor view's height.
        int perWidth = items.size() + 1;
        scrollView.scrollTo(position * perWidth, activity.getWindow().getDecorView().getHeight());
    }

    final CombinedRankAct activity;
    final MHorizontalScrollView scrollView;
    final int position;
    final ArrayList items;
}
