/*
 * Scrolls the fragment's main scroll view back to its top when run.
 */
package com.valleren.lianxi;

class ScrollToTopRunnable implements Runnable {
    final FragHelpAppNew owner;

    ScrollToTopRunnable(FragHelpAppNew owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mainScroll.scrollTo(0, 0);
    }
}
