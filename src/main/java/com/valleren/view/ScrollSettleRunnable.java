/*
 * Polls an MHorizontalScrollView every 100 ms after a drag ends, until two readings of scrollX
 * match. While it is still moving, it reports onScrollStarted and reposts itself. Once it has
 * stopped, it reports onPageSettled with the start and end positions. If contentWidth is set, it
 * then snaps to the nearer page boundary through startScroll.
 */
package com.valleren.view;

class ScrollSettleRunnable implements Runnable {

    final MHorizontalScrollView scrollView;

    ScrollSettleRunnable(MHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void run() {
        int x = scrollView.getScrollX();
        int extra;

        /**停止滑动**/
        if (scrollView.cData == x) {
            // page on
            if (scrollView.scrollListener != null) {
                // cDataCopy holds the position where the previous settle ended, and cData holds
                // the current resting position.
                scrollView.scrollListener.onPageSettled(this.scrollView.cDataCopy,
                        this.scrollView.cData);
            }

            /**是否需要自动粘边**/
            if (scrollView.contentWidthSet) {
                // Java's % keeps the sign of the dividend, so extra is negative after a rightward
                // move. That is why the two branches below differ. With contentWidth 300: moving
                // from 0 to 200 gives 200, which is at least 150, so the view goes on to 300.
                // Moving from 0 to 100 gives 100, so it returns to 0.
                extra = (this.scrollView.cData - scrollView.cDataCopy) % this.scrollView.contentWidth;
                int extraAbs = Math.abs(extra);
                if (extra != 0) {
                    if (extra > 0) { // left slid
                        if (extraAbs >= scrollView.contentWidth / 2) {
                            // slid to next page
                        	scrollView. startScroll(this.scrollView.cData, this.scrollView.cData
                                    + (this.scrollView.contentWidth - extraAbs));
                        } else {
                            // slid back this page
                        	scrollView. startScroll(this.scrollView.cData, this.scrollView.cData - extraAbs);
                        }
                    } else { // right slid
                        // For example, moving from 600 to 400 gives -200, whose absolute value 200
                        // is at least 150, so the view goes to 300. Moving from 600 to 500 gives
                        // -100, so it returns to 600.
                        if (extraAbs >= scrollView.contentWidth / 2) {
                            // slid back to next page
                        	scrollView. startScroll(this.scrollView.cData, this.scrollView.cData
                                    - (this.scrollView.contentWidth - extraAbs));
                        } else {
                            // slid back this page
                        	scrollView. startScroll(this.scrollView.cData, this.scrollView.cData
                                    + extraAbs );
                        }
                    }
                }
            }

            // Records the resting point as the base for the next gesture. HorizontalScrollHandler
            // later overwrites it with the snap target.
            this.scrollView.cDataCopy = this.scrollView.cData;
        } else {/**正在滑动**/
            // scrolling
            if (this.scrollView.scrollListener != null) {
                this.scrollView.scrollListener.onScrollStarted();
            }
            // Stores the latest position so that the next run, 100 ms later, can tell whether the
            // view has moved since.
            this.scrollView.cData = this.scrollView.getScrollX();
            scrollView.postDelayed(this.scrollView.scrollRunnable, 100);
        }
    }
}
