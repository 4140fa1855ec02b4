/*
 * Checks searching first and calls leaveSearchMode, then reads searchActive, after that call, to
 * decide on resetSearchState.
 */
package com.valleren.lx.help.contact;

/**
 * Leaves search mode and resets search state, if set.
 */
class LeaveSearchOnResumeRunnable implements Runnable {

    final AllContactListFrag frag;

    LeaveSearchOnResumeRunnable(AllContactListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        if (frag.searching) {
            frag.leaveSearchMode();
        }
        if (frag.searchActive) {
            frag.resetSearchState();
        }
    }
}
