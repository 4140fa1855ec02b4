/*
 * Packs the year picker's top and bottom positions into arg1 and arg2 of a message with what 0.
 * The message is sent to the dialog's handler, which reads it on that handler's thread.
 */
package com.valleren.view;

import android.os.Message;

/**
 * Relays the year picker's divider positions to the dialog handler as a message with what 0.
 */
class YearPickerLayoutListener implements PickerLayoutListener
{
    final DateTimePickerDialog dialog;

    YearPickerLayoutListener(DateTimePickerDialog dateTimePickerDialog)
    {
        this.dialog = dateTimePickerDialog;
    }

    @Override
    public void onLayoutChanged(int top, int bottom)
    {
        Message message = new Message();
        message.what = 0;
        message.arg1 = top;
        message.arg2 = bottom;
        this.dialog.handler.sendMessage(message);
    }
}
