/*
 * Button callback attached to the posting-frequency dialog built by FrequencyDialogRunnable; both
 * handlers are empty.
 */
package com.valleren.lianxi;

import com.valleren.view.TwoButtonCallback;

class FrequencyDialogListener implements TwoButtonCallback {
    final FrequencyDialogRunnable owner;

    FrequencyDialogListener(FrequencyDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onBtn1Click() {
    }

    @Override
    public void onBtn2Click() {
    }
}
