/*
 * Dialog callback that holds two strings fixed at construction. On the first button it passes them
 * unchanged to transmitTo; the second button does nothing.
 */
package com.valleren.im;

import com.valleren.view.TwoButtonCallback;

class SelectContactsSendListener implements TwoButtonCallback {
    final IMTransmitSelectContactsAct activity;
    final String firstText;
    final String secondText;

    SelectContactsSendListener(IMTransmitSelectContactsAct activity, String first, String second) {
        this.activity = activity;
        this.firstText = first;
        this.secondText = second;
    }

    @Override
    public void onBtn1Click() {
        activity.transmitTo(firstText, secondText);
    }

    @Override
    public void onBtn2Click() { /* Ignore */}
}
