/*
 * Unwinds the fragment's search in two independent checks on searching and searchActive, so either
 * step can run without the other.
 */
package com.valleren.lx.help.contact;

/**
 * Same checks as LeaveSearchOnResumeRunnable: leave search mode, then reset search state.
 */
class LeaveSearchOnPauseRunnable implements Runnable {

    final AllContactListFrag frag;

    LeaveSearchOnPauseRunnable(AllContactListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        if (frag.searching) {
            frag.leaveSearchMode();
        }
        // searchActive is read after leaveSearchMode, so it reflects any change that call made.
        if (frag.searchActive) {
            frag.resetSearchState();
        }
    }
}
