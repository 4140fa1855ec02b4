/*
 * Bridges the exit confirmation dialog to the adapter: the first button calls exitQueen for the
 * stored uid, and the second button does nothing.
 */
package com.valleren.lx.queen.ui.adapter;

import com.valleren.view.TwoButtonCallback;

class ExitDialogListener implements TwoButtonCallback {
    final ProfileMaleQueenAdapter owner;
    final long uid;

    ExitDialogListener(ProfileMaleQueenAdapter owner, long uid) {
        this.owner = owner;
        this.uid = uid;
    }

    @Override
    public void onBtn1Click() {
        owner.exitQueen(uid);
    }

    @Override
    public void onBtn2Click() {
    }
}
