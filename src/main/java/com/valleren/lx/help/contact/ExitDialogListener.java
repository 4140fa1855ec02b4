/*
 * Handles dialog buttons: the first button finishes the activity owned by the given handler, and
 * the second does nothing.
 */
package com.valleren.lx.help.contact;

import com.valleren.view.TwoButtonCallback;

class ExitDialogListener implements TwoButtonCallback
{
    final ContactInfoHandler handler;


    ExitDialogListener(ContactInfoHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onBtn1Click()
    {
        handler.activity.finish();
    }

    @Override
    public void onBtn2Click()
    {
    }
}
