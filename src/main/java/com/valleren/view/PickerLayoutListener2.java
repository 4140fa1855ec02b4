package com.valleren.view;

import android.os.Message;

/**
 * Relays the year picker's divider positions to the dialog handler as a message with what 0.
 */
class PickerLayoutListener2 implements PickerLayoutListener
{
    final DateTimePickerDialog dialog;

    PickerLayoutListener2(DateTimePickerDialog dateTimePickerDialog)
    {
        this.dialog = dateTimePickerDialog;
    }

    @Override
    public void onLayoutChanged(int paramInt1, int paramInt2)
    {
        Message localMessage = new Message();
        localMessage.what = 0;
        localMessage.arg1 = paramInt1;
        localMessage.arg2 = paramInt2;
        this.dialog.handler.sendMessage(localMessage);
    }
}
