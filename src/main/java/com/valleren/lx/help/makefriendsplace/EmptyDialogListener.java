/*
 * Two-button callback given to the timeout notice dialog in TimeoutReceiver; neither button press
 * runs any code here.
 */
package com.valleren.lx.help.makefriendsplace;

import com.valleren.view.TwoButtonCallback;

class EmptyDialogListener implements TwoButtonCallback {
    final TimeoutReceiver receiver;

    EmptyDialogListener(TimeoutReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onBtn1Click() {
    }

    @Override
    public void onBtn2Click() {
    }
}
