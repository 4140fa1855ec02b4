package com.valleren.lx.help.contact;

/**
 * Leaves search mode and resets search state, if set.
 */
class ContactSyncRunnable implements Runnable {

    final AllContactListFrag frag;

    ContactSyncRunnable(AllContactListFrag frag) {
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
