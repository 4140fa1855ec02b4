/*
 * Starts settle polling for an MHorizontalScrollView when a drag is released. MOVE events raise
 * pendingFlag. On UP, the current scrollX is recorded and scrollRunnable is posted once after 100
 * ms.
 */
package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 实现自动粘边的监听器
 * 
 *
 */
class ScrollTouchListener implements View.OnTouchListener {

    final MHorizontalScrollView scrollView;

    ScrollTouchListener(MHorizontalScrollView scrollView) {
    	
        this. scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // start reset the scroll position
        if (event.getAction() == MotionEvent.ACTION_UP) {
        	scrollView.cData = scrollView. getScrollX();
            // A tap with no MOVE posts nothing. Clearing the flag keeps repeated UP events from
            // posting a second poll.
            if (this.scrollView. pendingFlag) {
            	scrollView.postDelayed(scrollView.scrollRunnable, 100);
            	scrollView. pendingFlag = false;
            }
        }

        // stop the check thread
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
        	scrollView.pendingFlag = true;
        }

        // Returns false so the scroll view still handles every touch itself.
        return false;
    }

}
