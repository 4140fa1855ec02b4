/*
 * When a contact is picked, shows a confirm dialog naming that contact. The listener is handed to
 * the confirm callback so the callback can reach the activity through the parent field.
 */
package com.valleren.im;

import com.valleren.contact.ContactSelectListener;
import com.valleren.model.Contact;
import com.valleren.view.LXDialog;

class IMTransmitContactSelectListener implements ContactSelectListener {
    final IMTransmitAct activity;

    IMTransmitContactSelectListener(IMTransmitAct activity) {
        this.activity = activity;
    }

    @Override
    public void onContactSelected(Contact contact) {
        LXDialog dialog = new LXDialog(activity.context, "", "确定发送给:\n" + contact.getcName(), LXDialog.MODE.NORMAL);
        // A new confirm listener is created for each pick, so it holds the contact chosen this
        // time.
        dialog.setButtonListener(new IMTransmitConfirmListener(this, contact));
        dialog.show();
    }
}
