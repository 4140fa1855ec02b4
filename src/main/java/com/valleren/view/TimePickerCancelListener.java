package com.valleren.view;

import android.view.View;

/**
 * Cancel button of the JS time picker: closes it without calling back.
 */
class TimePickerCancelListener implements View.OnClickListener {
    final LXJSHandler jsHandler;

    TimePickerCancelListener(LXJSHandler lxjshandler) {
        jsHandler = lxjshandler;
    }

    public void onClick(View view) {
        jsHandler.dlg.dismiss();
    }
}
