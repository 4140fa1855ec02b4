package com.valleren.im;

import android.widget.RadioGroup;

import com.valleren.view.OnRadioSelectedListener;

/**
 * Tab switch on the forward screen: the first tab loads conversations with -1, the other with
 * -3.
 */
class IMTransmitRadioListener implements OnRadioSelectedListener {
    final IMTransmitAct activity;

    IMTransmitRadioListener(IMTransmitAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRadioSelected(RadioGroup radioGroup, int i) {
        if (i == 0)
            activity.loadConversations(-1L);
        else
            activity.loadConversations(-3L);
    }
}
