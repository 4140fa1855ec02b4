/*
 * Confirm dialog callback for the multi-contact forward screen. The first button sets edit mode,
 * stamps the queued messages for the chosen contact and officeId, and finishes the activity with
 * RESULT_OK. The second button does nothing.
 */
package com.valleren.im;

import android.app.Activity;

import com.valleren.model.Contact;
import com.valleren.view.TwoButtonCallback;

class SelectContactsConfirmListener implements TwoButtonCallback {
    final IMTransmitSelectContactsAct activity;
    final Contact contact;

    SelectContactsConfirmListener(IMTransmitSelectContactsAct activity, Contact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onBtn1Click() {
        // These steps must run before finish, so the caller sees RESULT_OK with the queue already
        // prepared.
        IMSelectionManager.getInstance().setEditMode(true);
        IMSelectionManager.getInstance().prepareForSend(activity.context, contact, activity.officeId);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onBtn2Click() {//Ignore
    }
}
