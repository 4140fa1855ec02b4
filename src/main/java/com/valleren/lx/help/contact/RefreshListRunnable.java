/*
 * Re-checks whether the fragment's contact list should show its empty state; posting the runnable
 * delays that check until it runs.
 */
package com.valleren.lx.help.contact;

class RefreshListRunnable implements Runnable {

    final AllContactListFrag frag;

    RefreshListRunnable(AllContactListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        frag.contactListView.checkEmptyState();
    }
}
