package com.valleren.lx.help.contact;

/**
 * Same checks as ContactSyncRunnable: leave search mode, then reset search state.
 */
class ContactSyncRunnable2 implements Runnable {

    final AllContactListFrag frag;

    ContactSyncRunnable2(AllContactListFrag frag) {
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
