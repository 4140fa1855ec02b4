/*
 * Handles the confirm dialog shown after a forward target is picked; only the first button acts.
 * It switches the shared selection manager into edit mode and stamps the queued messages for the
 * chosen contact and the activity's officeId. It then returns RESULT_OK and closes the activity.
 */
package com.valleren.im;

import android.app.Activity;

import com.valleren.model.Contact;
import com.valleren.view.TwoButtonCallback;

class IMTransmitConfirmListener implements TwoButtonCallback {
    final IMTransmitContactSelectListener parent;
    final Contact contact;

    IMTransmitConfirmListener(IMTransmitContactSelectListener parent, Contact contact) {
        this.parent = parent;
        this.contact = contact;
    }

    @Override
    public void onBtn1Click() {
        // Edit mode and the stamped queue are set before finish, so the caller receiving RESULT_OK
        // finds them ready.
        IMSelectionManager.getInstance().setEditMode(true);
        IMSelectionManager.getInstance().prepareForSend(parent.activity.context, contact, parent.activity.officeId);
        parent.activity.setResult(Activity.RESULT_OK);
        parent.activity.finish();
    }

    @Override
    public void onBtn2Click() {/* Ignore */}
}
